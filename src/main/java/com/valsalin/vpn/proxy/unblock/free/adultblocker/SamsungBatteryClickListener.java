/*
 * Serves both buttons of the battery dialog held by ActivityAdultBlocker, with kind choosing the
 * path in onClick. Kind 1 first tries to open a battery or power settings screen. When the
 * manufacturer string matches a fixed value, it starts one fixed component; otherwise it walks the
 * shared PowerSettingsIntents.intents list. The dialog is read from the activity's batteryDialog
 * field at click time and closed only when it is non-null and showing. For kind 1 this happens
 * after the launch attempt, so the dialog stays up while the settings screen starts.
 */
package com.valsalin.vpn.proxy.unblock.free.adultblocker;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.valsalin.vpn.proxy.unblock.free.util.PowerSettingsIntents;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * kind 0 closes the battery dialog. kind 1 tries to open battery settings and then closes the
 * dialog. Other kinds throw on click.
 */
public final class SamsungBatteryClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch and never changes after construction.
     */
    public final int kind;
    /**
     * Supplies the context for starting activities and querying the package manager, and owns the
     * batteryDialog that both branches close.
     */
    public final ActivityAdultBlocker target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog dialogItem = this.target.batteryDialog;
                if (dialogItem != null) {
                    Intrinsics.checkNotNull(dialogItem);
                    if (dialogItem.isShowing()) {
                        AlertDialog batteryDialog = this.target.batteryDialog;
                        if (batteryDialog != null) {
                            batteryDialog.dismiss();
                            return;
                        }
                        return;
                    }
                }
                return;
            case 1:
                try {
                    // The manufacturer check ignores case. The fixed component's package depends
                    // on SDK level: one package above 24, another at 24 or below.
                    if (StringsKt.equals("samsung", Build.MANUFACTURER, true)) {
                        ActivityAdultBlocker activityAdultBlocker = this.target;
                        // Asserts that the activity reference is non-null before it is used as the
                        // launch context.
                        Intrinsics.checkNotNullParameter(activityAdultBlocker, "context");
                        try {
                            Intent intent = new Intent();
                            // Only ActivityNotFoundException is caught here; any other exception
                            // from startActivity reaches the outer catch. On this path no toast is
                            // shown either way.
                            intent.setComponent(Build.VERSION.SDK_INT > 24 ? new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity") : new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.ui.battery.BatteryActivity"));
                            activityAdultBlocker.startActivity(intent);
                        } catch (ActivityNotFoundException activityNotFoundException) {
                            activityNotFoundException.printStackTrace();
                        }
                    } else {
                        // Tries the intents in list order until one resolves and starts. When none
                        // does, a toast says so.
                        boolean opened = false;
                        // Earlier entries in the list take priority. An empty list leaves opened
                        // false, so the toast appears.
                        for (Intent intent : PowerSettingsIntents.intents) {
                            ActivityAdultBlocker activityAdultBlocker2 = this.target;
                            Intrinsics.checkNotNullParameter(activityAdultBlocker2, "context");
                            PackageManager packageManager = activityAdultBlocker2.getPackageManager();
                            Intrinsics.checkNotNull(intent);
                            // MATCH_DEFAULT_ONLY limits the query to activities that accept the
                            // DEFAULT category, which an implicit startActivity needs. An intent
                            // that resolves to nothing is skipped without trying to start it.
                            List<ResolveInfo> listOfSettings = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            Intrinsics.checkNotNullExpressionValue(listOfSettings, "context.packageManager.q\u2026EFAULT_ONLY\n            )");
                            // A resolved intent whose start throws is logged, and the loop moves
                            // on to the next one. opened becomes true only after a start that
                            // returned normally.
                            if (listOfSettings.size() > 0) {
                                try {
                                    this.target.startActivity(intent);
                                    opened = true;
                                    break;
                                } catch (Exception exceptionItem4) {
                                    exceptionItem4.printStackTrace();
                                }
                            }
                        }
                        if (!opened) {
                            Toast.makeText(this.target, "Unable to open. You need to open manually", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception exceptionItem) {
                    // Any other failure is logged, and the dialog is still closed below.
                    exceptionItem.printStackTrace();
                }
                // Runs after every attempt, whether it succeeded or not.
                Dialog dialogItem2 = this.target.batteryDialog;
                // A null or already closed dialog skips dismissal, so the tap still ends without
                // error.
                if (dialogItem2 != null) {
                    Intrinsics.checkNotNull(dialogItem2);
                    if (dialogItem2.isShowing()) {
                        AlertDialog batteryDialog2 = this.target.batteryDialog;
                        if (batteryDialog2 != null) {
                            batteryDialog2.dismiss();
                        }
                    }
                }
                return;
            default:
                throw null;
        }
    }

    public SamsungBatteryClickListener(int kind, ActivityAdultBlocker target) {
        this.kind = kind;
        this.target = target;
    }
}
