/*
 * Click handler for ActivityAdultBlocker whose action depends on kind. Kind 0 only dismisses the
 * activity's autoStartDialog when it is showing. Kind 1 dismisses it too, then tries three
 * system-manager screens in turn, moving to the next only when startActivity throws, and shows a
 * toast if all three fail. Other kinds throw NullPointerException.
 */
package com.valsalin.vpn.proxy.unblock.free.adultblocker;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class HuaweiSettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityAdultBlocker target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog dialogHuawei = this.target.autoStartDialog;
                if (dialogHuawei != null) {
                    Intrinsics.checkNotNull(dialogHuawei);
                    // isShowing is checked first so dismiss is only called on a visible dialog; a
                    // null dialog makes the click a no-op.
                    if (dialogHuawei.isShowing()) {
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
                Dialog dialogHuawei2 = this.target.autoStartDialog;
                if (dialogHuawei2 != null) {
                    Intrinsics.checkNotNull(dialogHuawei2);
                    if (dialogHuawei2.isShowing()) {
                        AlertDialog autoStartDialog2 = this.target.autoStartDialog;
                        if (autoStartDialog2 != null) {
                            autoStartDialog2.dismiss();
                        }
                    }
                }
                // startActivity throws ActivityNotFoundException when the component is absent on
                // the device, which is what drives the fallback chain.
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
                    this.target.startActivity(intent);
                    return;
                } catch (Exception exceptionHuawei3) {
                    // Second target in the same package, tried only if the first launch threw.
                    try {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                        this.target.startActivity(intent);
                        return;
                    } catch (Exception exceptionHuawei5) {
                        // Last target; the return after any successful launch stops the chain.
                        try {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"));
                            this.target.startActivity(intent);
                            return;
                        } catch (Exception exceptionHuawei7) {
                            // Only the first exception's stack trace is logged; the user is told
                            // by a short toast to open settings by hand.
                            exceptionHuawei3.printStackTrace();
                            Toast.makeText(this.target.getApplicationContext(), "Unable to open. Open settings manually", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            default:
                // Any kind other than 0 or 1 reaches throw null and raises NullPointerException.
                throw null;
        }
    }

    public HuaweiSettingsClickListener(int kind, ActivityAdultBlocker target) {
        this.kind = kind;
        this.target = target;
    }
}
