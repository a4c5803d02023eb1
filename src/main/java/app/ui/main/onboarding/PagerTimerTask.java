package app.ui.main.onboarding;

import androidx.viewpager.widget.ViewPager;

/**
 * Timed step of the pager. It uses the same wrap rule as the click listener.
 */
public final class PagerTimerTask implements Runnable {
    public final int[] pageState;
    public final ViewPager pager;

    public PagerTimerTask(int[] pageState, int ignored, ViewPager viewPager) {
        this.pageState = pageState;
        this.pager = viewPager;
    }

    @Override
    public final void run() {
        int[] iArr = this.pageState;
        if (iArr[0] == 2) {
            iArr[0] = 0;
        }
        ViewPager viewPager = this.pager;
        // A state of 2 is reset to 0, so setCurrentItem receives 0 and the state becomes 1.
        viewPager.setCurrentItem(this.pageState[0]++, true);
    }
}
