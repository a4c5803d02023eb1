/*
 * Handles taps on both buttons of the auto-start dialog owned by ActivityAdultBlocker; one class
 * serves both, and kind picks the behaviour in onClick. Each path reads the activity's
 * autoStartDialog field at click time and dismisses it only when it is non-null and showing, so a
 * tap after the dialog is gone is ignored. For kind 1, after dismissing, it asks
 * ActivityAdultBlocker.isPackageInstalled whether a fixed package exists and, if so, starts that
 * package's launch intent.
 */
package com.valsalin.vpn.proxy.unblock.free.adultblocker;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 closes the auto-start dialog. kind 1 closes it and launches the security center package
 * when installed. Other kinds throw on click.
 */
public final class MiuiSecurityClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one instance always takes the same branch of onClick.
     */
    public final int kind;
    /**
     * The listener keeps no dialog reference of its own and acts on whatever dialog this activity
     * holds when the click arrives.
     */
    public final ActivityAdultBlocker target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog dialogMiui = this.target.autoStartDialog;
                if (dialogMiui != null) {
                    Intrinsics.checkNotNull(dialogMiui);
                    if (dialogMiui.isShowing()) {
                        AlertDialog autoStartDialog = this.target.autoStartDialog;
                        if (autoStartDialog != null) {
                            autoStartDialog.dismiss();
                            return;
                        }
                        return;
                    }
                }
                return;
            case 1:
                Dialog dialogMiui2 = this.target.autoStartDialog;
                if (dialogMiui2 != null) {
                    Intrinsics.checkNotNull(dialogMiui2);
                    if (dialogMiui2.isShowing()) {
                        AlertDialog autoStartDialog2 = this.target.autoStartDialog;
                        if (autoStartDialog2 != null) {
                            autoStartDialog2.dismiss();
                        }
                    }
                }
                // Fetched only to pass to isPackageInstalled; the launch call below asks the
                // activity for the manager again.
                PackageManager packageManager = this.target.getPackageManager();
                Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager()");
                // When the package is absent, the click only closes the dialog and shows no
                // message.
                if (ActivityAdultBlocker.isPackageInstalled(this.target, "com.miui.securitycenter", packageManager)) {
                    Log.d("redmiTesting", "isInstalled");
                    // Exceptions from starting the launch intent are caught and logged under the
                    // debug tag, so the tap ends quietly with the dialog already closed.
                    try {
                        this.target.startActivity(this.target.getPackageManager().getLaunchIntentForPackage("com.miui.securitycenter"));
                        return;
                    } catch (Exception exceptionMiui4) {
                        exceptionMiui4.printStackTrace();
                        Log.d("redmiTesting", "Error : " + exceptionMiui4.getMessage());
                        return;
                    }
                } else {
                    return;
                }
            default:
                throw null;
        }
    }

    public MiuiSecurityClickListener(int kind, ActivityAdultBlocker target) {
        this.kind = kind;
        this.target = target;
    }
}
