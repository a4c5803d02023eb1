/*
 * Handles clicks for both permission buttons of ActivityPermissions_dice. Id 0 opens the system
 * accessibility settings, and id 1 requests the overlay permission through the activity's
 * registered result launcher.
 */
package com.valsalin.vpn.proxy.unblock.free.adultblocker;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

/**
 * One click handler for both buttons, with id selecting the action.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final int id;
    public final ActivityPermissions_dice target;

    @Override
    public final void onClick(View view) {
        int i = this.id;
        if (i == 0) {
            // Accessibility button clicked
            Intent startAccessibilityIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            startAccessibilityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setFlags replaces the flags rather than adding to them, so after this line the
            // intent carries only FLAG_ACTIVITY_CLEAR_TOP.
            startAccessibilityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.target.startActivity(startAccessibilityIntent);

        } else {
            if (i != 1) {
                throw null;
            }
            // Overlay button clicked
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Nothing is launched below API 23 or when the overlay permission is already
                // granted, so the click then has no effect.
                if (!Settings.canDrawOverlays(this.target)) {
                    // The "package:" URI points the settings screen at this app's own overlay
                    // setting.
                    Intent intent = new Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + this.target.getPackageName())
                    );
                    this.target.overlayPermissionLauncher.launch(intent, null);
                }
            }

        }
    }

    public PermissionClickListener(int id, ActivityPermissions_dice target) {
        this.id = id;
        this.target = target;
    }
}
