/*
 * On click, removes the service's overlay container from the shared window manager when both
 * exist, then sends a global back action.
 */
package ui.overlay;

import android.accessibilityservice.AccessibilityService;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.valsalin.vpn.proxy.unblock.free.service.MyAccessibilityService_dice;

public class OverlayCloseListener implements View.OnClickListener {
    public final MyAccessibilityService_dice service;

    public OverlayCloseListener(MyAccessibilityService_dice service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        WindowManager windowManager = MyAccessibilityService_dice.windowManager;
        if (windowManager != null) {
            ViewGroup overlayContainer = this.service.overlayContainer;
            if (overlayContainer != null) {
                // Removes the view at once rather than on a later pass, so the overlay is gone
                // before the back action below is sent.
                windowManager.removeViewImmediate(overlayContainer);
            }
        }
        // Runs even when there was no overlay to remove, so every click produces a back action.
        this.service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
    }
}
