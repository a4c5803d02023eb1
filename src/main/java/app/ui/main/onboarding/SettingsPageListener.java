package app.ui.main.onboarding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Drives a two-page settings guide. Page one shows the Next layout; page two shows the buttons
 * instead.
 */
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
        // pos is position plus one, so position 0 gives the first texts, position 1 the second,
        // and other positions change nothing.
        int pos = position + 1;
        if (pos == 1) {
            LinearLayout linearLayout = this.buttonsLayout;
            // 8 is View.GONE and 0 is View.VISIBLE.
            linearLayout.setVisibility(8);
            LinearLayout linearLayout2 = this.nextLayout;
            linearLayout2.setVisibility(0);
            TextView textView = this.subTitle;
            textView.setText("Open Settings of your Smartphone");
            TextView textView2 = this.titleDesc;
            textView2.setText("Open Battery Usage section from your settings.");
        } else if (pos == 2) {
            LinearLayout linearLayout3 = this.buttonsLayout;
            linearLayout3.setVisibility(0);
            LinearLayout linearLayout4 = this.nextLayout;
            linearLayout4.setVisibility(8);
            TextView textView3 = this.subTitle;
            textView3.setText("Disable Fast VPN App");
            TextView textView4 = this.titleDesc;
            textView4.setText("Disable Fast VPN App and make sure to enable auto,secondary and backgound options enable.");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stores the selected page in pageState[0], which the next-page listeners and tasks read
        // and advance.
        this.pageState[0] = position;
    }
}
