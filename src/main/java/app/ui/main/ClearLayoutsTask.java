/*
 * Removes every child view from both chart layouts of the activity.
 */
package app.ui.main;

import android.widget.LinearLayout;

import com.valsalin.vpn.proxy.unblock.free.MainActivity;

public final class ClearLayoutsTask implements Runnable {
    public final MainActivity activity;

    public ClearLayoutsTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        LinearLayout linearLayout = this.activity.topChartLayout;
        // If either layout is still null, neither is cleared, not even the one that exists.
        if (linearLayout != null && this.activity.bottomChartLayout != null) {
            linearLayout.removeAllViews();
            LinearLayout linearLayout2 = this.activity.bottomChartLayout;
            linearLayout2.removeAllViews();
        }
    }
}
