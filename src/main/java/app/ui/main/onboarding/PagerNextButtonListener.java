package app.ui.main.onboarding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Advances the pager from pageState[0], wrapping after index 2.
 */
public final class PagerNextButtonListener implements View.OnClickListener {
    public final int[] pageState;
    public final ViewPager pager;

    public PagerNextButtonListener(int[] pageState, int ignored, ViewPager viewPager) {
        this.pageState = pageState;
        this.pager = viewPager;
    }

    @Override
    public final void onClick(View view) {
        int[] iArr = this.pageState;
        if (iArr[0] == 2) {
            iArr[0] = 0;
        }
        ViewPager viewPager = this.pager;
        // setCurrentItem gets the value before the increment, e.g. a state of 1 gives setCurrentItem(1) and leaves 2.
        viewPager.setCurrentItem(this.pageState[0]++, true);
    }
}
