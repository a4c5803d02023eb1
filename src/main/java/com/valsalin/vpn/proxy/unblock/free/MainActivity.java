/*
 * Runs the main screen. The server list and blocker buttons record a destination in
 * pendingDestination, then openThroughAd either shows the loaded interstitial or opens that screen
 * at once. The speed test runs on SpeedTest while a background watcher polls it every half second
 * and posts readings and chart redraws to the main thread, so topChartValues and bottomChartValues
 * are shared between those posts and the chart tasks.
 */
package com.valsalin.vpn.proxy.unblock.free;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valsalin.vpn.proxy.unblock.free.adultblocker.ActivityAdultBlocker;
import com.valsalin.vpn.proxy.unblock.free.adultblocker.ActivityPermissions_dice;

import app.ui.main.AddChartTask;
import app.ui.main.AddSecondChartTask;
import app.ui.main.ClearLayoutsTask;
import app.ui.main.InterstitialCallback;
import app.vpn.ads.ServerPreferences;
import app.vpn.model.AppInfo;
import me.ibrahimsn.lib.Speedometer;
import net.dalvetix.SpeedTest;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import ui.holder.SpeedTestViews;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Main screen: the chosen server, the way to the server list and the adult blocker (through an
 * interstitial when one is ready), and an upload speed test with its charts.
 */
public class MainActivity extends AppCompatActivity implements ActivityServerList_dice.ServerSelectListener {
    /** pendingDestination when no screen waits for the ad; 1 is the server list, 2 the blocker. */
    public static final int REQUEST_CODE_NONE = 0;

    /**
     * Live readings of the current test, added on the main thread every half second and cleared
     * when a new test starts.
     */
    public final List<Double> topChartValues = new ArrayList<>();
    /**
     * One entry per finished test with a positive speed; never cleared here, so it grows across
     * tests.
     */
    public final List<Double> bottomChartValues = new ArrayList<>();
    public final XYMultipleSeriesRenderer topChartOptions = chartRenderer(Color.rgb(21, 101, 192));
    public final XYMultipleSeriesRenderer bottomChartOptions = chartRenderer(Color.rgb(46, 125, 50));
    public LinearLayout topChartLayout;
    public LinearLayout bottomChartLayout;
    /**
     * Null until a load succeeds and again after a failed one; while null, openThroughAd opens the
     * screen directly.
     */
    public InterstitialAd interstitialAd;
    /**
     * Read by openThroughAd to pick the screen; this class sets it before each open and never
     * resets it.
     */
    public int pendingDestination = REQUEST_CODE_NONE;
    public AlertDialog adultDialog;
    public SharedPreferences preferences;
    public SpeedTestViews speedTestViews;
    public TextView serverText;
    /**
     * The last test started; while it is not finished a new start is refused.
     */
    public SpeedTest speedTest;

    /** Keeps a loaded interstitial on the activity, with InterstitialCallback on it. */
    public static class AdLoadCallback extends InterstitialAdLoadCallback {
        public final MainActivity activity;

        public AdLoadCallback(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            activity.interstitialAd = ad;
            // The full-screen callback receives this loader, whose activity field leads back to
            // the screen.
            ad.setFullScreenContentCallback(new InterstitialCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            activity.interstitialAd = null;
        }
    }

    /** A chart's look: one line in the given colour over a light grey grid. */
    private static XYMultipleSeriesRenderer chartRenderer(int lineColor) {
        XYSeriesRenderer line = new XYSeriesRenderer();
        line.setColor(lineColor);
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        renderer.addSeriesRenderer(line);
        renderer.setGridColor(Color.LTGRAY);
        return renderer;
    }

    /** Whether this app's accessibility service is switched on. */
    public static boolean hasRequiredPermissions(MainActivity activity, Context context) {
        return ActivityPermissions_dice.isAccessibilityEnabled(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout root = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_main, null, false);
        setContentView(root);
        preferences = getSharedPreferences("DiceVPNApp", MODE_PRIVATE);
        speedTestViews = new SpeedTestViews(root, (AppCompatButton) root.findViewById(R.id.btnStartTest),
                (ImageView) root.findViewById(R.id.img1), (ImageView) root.findViewById(R.id.img2),
                (LinearLayout) root.findViewById(R.id.llYourBandwidthSpeed), (LinearLayout) root.findViewById(R.id.llYourBandwidthSpeed123),
                (LinearLayout) root.findViewById(R.id.mainLinearBandwith), (Speedometer) root.findViewById(R.id.speedmeter),
                (TextView) root.findViewById(R.id.txtSpeedBw), (TextView) root.findViewById(R.id.txtSpeedBwUnit),
                (TextView) root.findViewById(R.id.txtSpeedBwTxt), (TextView) root.findViewById(R.id.txtspeedTestStatus),
                (TextView) root.findViewById(R.id.viewLableBw));
        topChartLayout = findViewById(R.id.topChartLayout);
        bottomChartLayout = findViewById(R.id.bottomChartLayout);
        serverText = findViewById(R.id.txtServer);
        onServerSelected(new ServerPreferences(this).loadServer());
        // A static field, so the server list reaches this instance; a later MainActivity replaces
        // it.
        ActivityServerList_dice.selectListener = this;

        ((Button) findViewById(R.id.btnServers)).setOnClickListener(v -> {
            pendingDestination = 1;
            openThroughAd();
        });
        ((Button) findViewById(R.id.btnAdultBlocker)).setOnClickListener(v -> {
            // Until isAdultDialogShown is stored as true, every tap shows the explanation dialog
            // instead of going to the blocker.
            if (!preferences.getBoolean("isAdultDialogShown", false)) {
                showAdultDialog();
            } else {
                pendingDestination = 2;
                openThroughAd();
            }
        });
        speedTestViews.button.setOnClickListener(v -> startSpeedTest());
        // The first ad is requested at start, so it may be ready by the first button tap.
        requestInterstitial();
    }

    @Override
    public void onServerSelected(AppInfo serverInfo) {
        serverText.setText(serverInfo.title);
    }

    public void requestInterstitial() {
        InterstitialAd.load(this, getString(R.string.splash_interstital_id), new AdRequest.Builder().build(), new AdLoadCallback(this));
    }

    /** The shown interstitial is used up, so the next one is requested. */
    public void proceedAfterAd() {
        requestInterstitial();
    }

    /** Shows the ready interstitial, whose callback opens pendingDestination, or opens it now. */
    public void openThroughAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else if (pendingDestination == 1) {
            startActivity(new Intent(this, ActivityServerList_dice.class));
        } else if (pendingDestination == 2) {
            startActivity(new Intent(this, ActivityAdultBlocker.class));
        }
    }

    public void showAdultDialog() {
        // Built once and kept, so later taps show the same dialog.
        if (adultDialog == null) {
            adultDialog = new AlertDialog.Builder(this)
                    .setTitle("Adult Blocker")
                    .setMessage("Block adult sites in your browsers. The blocker needs the accessibility service and the overlay permission.")
                    .setNegativeButton("Cancel", null)
                    .setPositiveButton("Continue", null)
                    .create();
        }
        adultDialog.show();
        // getButton works only after show(); an OnClickListener set on the button replaces the
        // dialog's automatic dismiss, so the listeners with codes 0 and 1 decide what each button
        // does, closing included.
        adultDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new MainPermissionClickListener(0, this));
        adultDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new MainPermissionClickListener(1, this));
    }

    /** Starts an upload test unless one runs; a watcher shows its reading every half second. */
    public void startSpeedTest() {
        // A null test or a finished one lets a new test start; a running one makes the tap do
        // nothing.
        if (speedTest != null && !speedTest.finished) {
            return;
        }
        final SpeedTest test = new SpeedTest(getString(R.string.speed_test_url));
        speedTest = test;
        topChartValues.clear();
        speedTestViews.statusText.setText("Testing upload speed...");
        test.start();
        // The watcher polls test.finished instead of being called back, so the final result shows
        // up to 500 ms after the test ends.
        new Thread(() -> {
            while (!test.finished) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // An interrupt ends the watcher without posting the final result or redrawing.
                    return;
                }
                // Checked again after sleeping so a test that ended meanwhile goes straight to the
                // final branch without one more live point.
                if (!test.finished) {
                    final double speed = test.getSpeed();
                    runOnUiThread(() -> {
                        showSpeed(speed, test.elapsedSeconds);
                        topChartValues.add(speed);
                    });
                    // Posts made from this thread run in order, so the add above runs before the
                    // redraw.
                    redrawCharts();
                }
            }
            runOnUiThread(() -> {
                // Zero or below counts as failure: the status says so and bottomChartValues gets
                // nothing, though the charts are still redrawn.
                if (test.speed <= 0) {
                    speedTestViews.statusText.setText("Speed test failed: nothing was uploaded");
                    return;
                }
                // The display gets roundTo(test.speed, 2), while the chart below gets the
                // unrounded speed.
                showSpeed(test.roundTo(test.speed, 2), test.durationSeconds);
                bottomChartValues.add(test.speed);
                speedTestViews.statusText.setText("Speed test done");
            });
            redrawCharts();
        }).start();
    }

    private void showSpeed(double speed, double seconds) {
        speedTestViews.speedometer.setSpeed(speed);
        // String.valueOf prints the full double, so live readings such as 12.3456789 appear
        // unrounded.
        speedTestViews.valueText.setText(String.valueOf(speed));
        speedTestViews.unitText.setText("Mbps");
        // Locale.US keeps a dot as the decimal mark; 2.46 seconds shows as "2.5 s".
        speedTestViews.timeText.setText(String.format(Locale.US, "%.1f s", seconds));
    }

    private void redrawCharts() {
        // Three separate posts run in this order on the main thread, ClearLayoutsTask before the
        // two chart tasks.
        runOnUiThread(new ClearLayoutsTask(this));
        runOnUiThread(new AddChartTask(this));
        runOnUiThread(new AddSecondChartTask(this));
    }
}
