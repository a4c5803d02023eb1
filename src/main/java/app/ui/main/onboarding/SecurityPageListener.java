/*
 * Keeps the header text and button rows of a six-step guide in step with a ViewPager, and records
 * the selected page in a one-element array. As pages scroll, the position the pager reports picks
 * a step. Steps 1 to 5 show the next-button row and a subtitle. Step 6 shows the action buttons
 * instead, with the settings button only when a given package is installed. Selecting a page
 * stores its index so other holders of the same array can read it.
 */
package app.ui.main.onboarding;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valsalin.vpn.proxy.unblock.free.adultblocker.ActivityAdultBlocker;

public final class SecurityPageListener implements ViewPager.OnPageChangeListener {
    public final ActivityAdultBlocker activity;
    public final LinearLayout buttonsLayout;
    public final LinearLayout nextLayout;
    public final TextView subTitle;
    public final TextView titleDesc;
    public final Button openSettingsButton;
    /**
     * One-element array shared with whoever built this listener; index 0 holds the current page.
     */
    public final int[] pageState;

    public SecurityPageListener(ActivityAdultBlocker activityAdultBlocker, LinearLayout layoutButtons, LinearLayout layoutNext, TextView subTitle, TextView titleDesc, Button openSettingsButton, int[] pageState) {
        this.activity = activityAdultBlocker;
        this.buttonsLayout = layoutButtons;
        this.nextLayout = layoutNext;
        this.subTitle = subTitle;
        this.titleDesc = titleDesc;
        this.openSettingsButton = openSettingsButton;
        this.pageState = pageState;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TextView textView;
        String str;
        // Steps are counted from 1 here, so page index 0 is step 1 and index 5 is step 6.
        int pos = position + 1;
        if (pos == 1) {
            this.buttonsLayout.setVisibility(View.GONE);
            this.nextLayout.setVisibility(View.VISIBLE);
            textView = this.subTitle;
            str = "Open Security App in your SmartPhone";
        } else if (pos == 2) {
            this.buttonsLayout.setVisibility(View.GONE);
            this.nextLayout.setVisibility(View.VISIBLE);
            textView = this.subTitle;
            str = "Security App";
        } else if (pos == 3) {
            this.buttonsLayout.setVisibility(View.GONE);
            this.nextLayout.setVisibility(View.VISIBLE);
            textView = this.subTitle;
            str = "Go to Settings on Top";
        } else if (pos == 4) {
            this.buttonsLayout.setVisibility(View.GONE);
            this.nextLayout.setVisibility(View.VISIBLE);
            textView = this.subTitle;
            str = "Go to boost speed section";
        } else if (pos == 5) {
            this.buttonsLayout.setVisibility(View.GONE);
            this.nextLayout.setVisibility(View.VISIBLE);
            textView = this.subTitle;
            str = "Go to App Lock";
        } else if (pos == 6) {
            PackageManager packageManager = this.activity.getPackageManager();
            // The settings button is shown only when the package lookup finds this package;
            // otherwise it is hidden.
            if (ActivityAdultBlocker.isPackageFound(this.activity, "com.miui.securitycenter", packageManager)) {
                this.openSettingsButton.setVisibility(View.VISIBLE);
            } else {
                this.openSettingsButton.setVisibility(View.GONE);
            }
            this.buttonsLayout.setVisibility(View.VISIBLE);
            this.nextLayout.setVisibility(View.GONE);
            textView = this.subTitle;
            str = "Enable Fast VPN App";
        } else {
            // Positions outside 0 to 5 leave every view and text unchanged.
            return;
        }
        textView.setText(str);
        // Each handled step clears the description, so only the subtitle carries text.
        this.titleDesc.setText("");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a page selection writes the array; scroll callbacks never change it.
        this.pageState[0] = position;
    }
}
