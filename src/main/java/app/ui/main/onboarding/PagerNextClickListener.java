package app.ui.main.onboarding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Advances the pager from pageState[0] and wraps after index 2.
 */
public final class PagerNextClickListener implements View.OnClickListener {
    public final int[] pageState;
    public final ViewPager pager;

    public PagerNextClickListener(int[] pageState, int ignored, ViewPager viewPager) {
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
        // setCurrentItem gets the value before the increment; a state of 2 is reset to 0, so setCurrentItem receives 0 and
        // the state becomes 1.
        viewPager.setCurrentItem(this.pageState[0]++, true);
    }
}
