/*
 * A LinearLayout that swallows the back key while letting every other key go through normal
 * dispatch.
 */
package ui.overlay;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.valsalin.vpn.proxy.unblock.free.service.MyAccessibilityService_dice;

public class BackKeyLayout extends LinearLayout {

    public BackKeyLayout(MyAccessibilityService_dice accessibilityService, Context context) {
        super(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; returning true marks both its down and up events as handled,
        // so no default back handling runs.
        if (event.getKeyCode() == 4) {
            Log.i("accessiError", " Back Press parent");
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
