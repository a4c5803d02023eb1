package app.ui.main.onboarding;

import androidx.viewpager.widget.ViewPager;

/**
 * Delayed step of the security guide with the same wrap-after-6 rule.
 */
public final class SecurityDelayTask implements Runnable {
    public final int[] pageState;
    public final ViewPager pager;

    public SecurityDelayTask(int[] pageState, int ignored, ViewPager viewPager) {
        this.pageState = pageState;
        this.pager = viewPager;
    }

    @Override
    public final void run() {
        int[] iArr = this.pageState;
        if (iArr[0] == 6) {
            iArr[0] = 0;
        }
        ViewPager viewPager = this.pager;
        // A state of 6 is reset to 0, so setCurrentItem receives 0 and the state becomes 1.
        viewPager.setCurrentItem(this.pageState[0]++, true);
    }
}
