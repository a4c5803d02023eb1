/*
 * Switches the header texts and button rows of a two-page guide as its ViewPager scrolls, and
 * writes the selected page index into a one-element array shared with its creator.
 */
package app.ui.main.onboarding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public final class SettingsPageListener implements ViewPager.OnPageChangeListener {
    public final LinearLayout buttonsLayout;
    public final LinearLayout nextLayout;
    public final TextView subTitle;
    public final TextView titleDesc;
    public final int[] pageState;

    public SettingsPageListener(LinearLayout layoutButtons, LinearLayout layoutNext, TextView subTitle, TextView titleDesc, int[] pageState) {
        this.buttonsLayout = layoutButtons;
        this.nextLayout = layoutNext;
        this.subTitle = subTitle;
        this.titleDesc = titleDesc;
        this.pageState = pageState;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Page 0 is step 1, which shows the next-button row; page 1 is step 2, which swaps in the
        // action buttons. Any other position matches neither branch and leaves the views as they
        // were. Each scroll callback sets both texts again.
        int pos = position + 1;
        if (pos == 1) {
            LinearLayout linearLayout = this.buttonsLayout;
            linearLayout.setVisibility(View.GONE);
            this.nextLayout.setVisibility(View.VISIBLE);
            this.subTitle.setText("Open Settings of your Smartphone");
            this.titleDesc.setText("Open Battery Usage section from your settings.");
        } else if (pos == 2) {
            this.buttonsLayout.setVisibility(View.VISIBLE);
            this.nextLayout.setVisibility(View.GONE);
            this.subTitle.setText("Disable Fast VPN App");
            this.titleDesc.setText("Disable Fast VPN App and make sure to enable auto,secondary and backgound options enable.");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // The stored index is what other holders of the same array read as the current page.
        this.pageState[0] = position;
    }
}
