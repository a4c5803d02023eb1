package app.ui.main.onboarding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Advances the security guide from pageState[0], wrapping after index 6.
 */
public final class SecurityNextClickListener implements View.OnClickListener {
    public final int[] pageState;
    public final ViewPager pager;

    public SecurityNextClickListener(int[] pageState, int ignored, ViewPager viewPager) {
        this.pageState = pageState;
        this.pager = viewPager;
    }

    @Override
    public final void onClick(View view) {
        int[] iArr = this.pageState;
        if (iArr[0] == 6) {
            iArr[0] = 0;
        }
        ViewPager viewPager = this.pager;
        // setCurrentItem gets the value before the increment; a state of 6 is reset to 0, so setCurrentItem receives 0 and
        // the state becomes 1.
        viewPager.setCurrentItem(this.pageState[0]++, true);
    }
}
