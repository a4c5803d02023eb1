/*
 * Click handler for MainActivity whose behaviour is chosen by the kind value passed at
 * construction. Kind 0 only dismisses the activity's adultDialog if it is showing. Kind 1 records
 * in the activity's preferences that the dialog was shown and dismisses it. It then opens
 * ActivityAdultBlocker when the required permissions and, on API 23 and above, the overlay
 * permission are granted, and ActivityPermissions_dice otherwise. Any other kind throws
 * NullPointerException on click.
 */
package com.valsalin.vpn.proxy.unblock.free;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.valsalin.vpn.proxy.unblock.free.adultblocker.ActivityAdultBlocker;
import com.valsalin.vpn.proxy.unblock.free.adultblocker.ActivityPermissions_dice;

import kotlin.jvm.internal.Intrinsics;

public final class MainPermissionClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick; only 0 and 1 are handled.
     */
    public final int kind;
    public final MainActivity target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AlertDialog alertDialog = this.target.adultDialog;
                if (alertDialog != null) {
                    Intrinsics.checkNotNull(alertDialog);
                    if (alertDialog.isShowing()) {
                        AlertDialog alertDialog2 = this.target.adultDialog;
                        if (alertDialog2 != null) {
                            alertDialog2.dismiss();
                            return;
                        }
                        return;
                    }
                }
                return;
            case 1:
                // apply writes the flag asynchronously; a null preferences object just skips
                // saving, and the dialog is still dismissed and navigation still happens.
                SharedPreferences sharedPreferences = this.target.preferences;
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    if (edit != null) {
                        SharedPreferences.Editor putBoolean = edit.putBoolean("isAdultDialogShown", true);
                        if (putBoolean != null) {
                            putBoolean.apply();
                        }
                    }
                }
                AlertDialog alertDialog3 = this.target.adultDialog;
                if (alertDialog3 != null) {
                    Intrinsics.checkNotNull(alertDialog3);
                    if (alertDialog3.isShowing()) {
                        AlertDialog alertDialog4 = this.target.adultDialog;
                        if (alertDialog4 != null) {
                            alertDialog4.dismiss();
                        }
                    }
                }
                // Missing base permissions take priority: ActivityPermissions_dice is opened with
                // fromEntry false before the overlay check is reached.
                if (!MainActivity.hasRequiredPermissions(this.target, this.target)) {
                    this.target.startActivity(new Intent(this.target, ActivityPermissions_dice.class).putExtra("fromEntry", false));
                    return;
                } else if (Build.VERSION.SDK_INT < 23) {
                    this.target.startActivity(new Intent(this.target, ActivityAdultBlocker.class));
                    return;
                } else if (Settings.canDrawOverlays(this.target)) {
                    this.target.startActivity(new Intent(this.target, ActivityAdultBlocker.class));
                    return;
                } else {
                    this.target.startActivity(new Intent(this.target, ActivityPermissions_dice.class).putExtra("fromEntry", false));
                    return;
                }
            // throw null raises NullPointerException for any unhandled kind.
            default:
                throw null;
        }
    }

    public MainPermissionClickListener(int kind, MainActivity target) {
        this.kind = kind;
        this.target = target;
    }
}
