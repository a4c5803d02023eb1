/*
 * Holds typed references to the views of the speed test screen, keeping nine of the thirteen views
 * passed in as final fields.
 */
package ui.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import me.ibrahimsn.lib.Speedometer;

public final class SpeedTestViews {
    public final TextView labelText;

    public final RelativeLayout root;

    public final TextView statusText;

    public final Speedometer speedometer;

    public final TextView unitText;

    public final TextView valueText;

    public final AppCompatButton button;

    public final ImageView icon;

    public final TextView timeText;

    /**
     * Arguments are positional and stored under new names: btnStartTest to button, img1 to icon,
     * speedmeter to speedometer, txtSpeedBw to valueText, txtSpeedBwUnit to unitText,
     * txtSpeedBwTxt to labelText, txtspeedTestStatus to statusText, viewLableBw to timeText.
     */
    public SpeedTestViews(
            RelativeLayout rootView,
            AppCompatButton btnStartTest,
            ImageView img1,
            ImageView img2,
            LinearLayout llYourBandwidthSpeed,
            LinearLayout llYourBandwidthSpeed123,
            LinearLayout mainLinearBandwith,
            Speedometer speedmeter,
            TextView txtSpeedBw,
            TextView txtSpeedBwUnit,
            TextView txtSpeedBwTxt,
            TextView txtspeedTestStatus,
            TextView viewLableBw
    ) {
        this.root = rootView;
        this.button = btnStartTest;
        this.icon = img1;
        this.speedometer = speedmeter;
        this.valueText = txtSpeedBw;
        this.unitText = txtSpeedBwUnit;
        this.labelText = txtSpeedBwTxt;
        this.statusText = txtspeedTestStatus;
        this.timeText = viewLableBw;
    }

}
