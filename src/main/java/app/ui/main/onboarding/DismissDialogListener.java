/*
 * Closes the adult blocker activity's dialog when the view is clicked, and does nothing if the
 * dialog was never created or is already hidden.
 */
package app.ui.main.onboarding;

import android.view.View;

import com.valsalin.vpn.proxy.unblock.free.adultblocker.ActivityAdultBlocker;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogListener implements View.OnClickListener {
    public final ActivityAdultBlocker activity;

    public DismissDialogListener(ActivityAdultBlocker activityAdultBlocker) {
        this.activity = activityAdultBlocker;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.activity.dialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                // The field is read again before dismissing, and the call is skipped if it has
                // become null.
                AlertDialog dialog2 = this.activity.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
            }
        }
    }
}
