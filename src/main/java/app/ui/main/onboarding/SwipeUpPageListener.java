/*
 * Updates a two-page guide as its ViewPager scrolls. Page 0 shows only the next-button row with
 * blank texts. Page 1 shows the action buttons with swipe-up instructions. The selected page is
 * written to a shared one-element array.
 */
package app.ui.main.onboarding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public final class SwipeUpPageListener implements ViewPager.OnPageChangeListener {
    public final LinearLayout buttonsLayout;
    public final LinearLayout nextLayout;
    public final TextView subTitle;
    public final TextView titleDesc;
    public final int[] pageState;

    public SwipeUpPageListener(LinearLayout layoutButtons, LinearLayout layoutNext, TextView subTitle, TextView titleDesc, int[] pageState) {
        this.buttonsLayout = layoutButtons;
        this.nextLayout = layoutNext;
        this.subTitle = subTitle;
        this.titleDesc = titleDesc;
        this.pageState = pageState;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        String str;
        // Positions past 1 fall through both checks, so the views keep whatever the last matching
        // step set.
        int pos = position + 1;
        if (pos == 1) {
            this.buttonsLayout.setVisibility(View.GONE);
            this.nextLayout.setVisibility(View.VISIBLE);
            // Both texts are set to empty rather than left alone, so scrolling back from step 2
            // removes its instructions.
            this.subTitle.setText("");
            TextView textView3 = this.titleDesc;
            str = "";
            textView3.setText(str);
        } else if (pos == 2) {
            this.buttonsLayout.setVisibility(View.VISIBLE);
            this.nextLayout.setVisibility(View.GONE);
            this.subTitle.setText("Swipe Up");
            this.titleDesc.setText("Swipe up your app icon to add it to locked apps.");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Index 0 of the shared array holds the last selected page; scroll callbacks never write
        // it.
        this.pageState[0] = position;
    }
}
