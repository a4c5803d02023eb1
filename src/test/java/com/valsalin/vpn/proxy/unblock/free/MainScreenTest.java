/*
 * Exercises the main screen: navigation gated by its interstitial, the one-time adult-blocker
 * consent dialog, the server-list listener hand-off, and the speed test run against a local HTTPS
 * upload sink. A fresh MainActivity is set up before each test, right after Screens.reset. Its own
 * ad request and its registration as the server list's listener therefore happen during setup. The
 * speed test polls real wall time, because the upload runs on other threads while UI updates
 * arrive through the main looper.
 */
package com.valsalin.vpn.proxy.unblock.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sun.net.httpserver.HttpsServer;
import com.valsalin.vpn.proxy.unblock.free.adultblocker.ActivityAdultBlocker;
import com.valsalin.vpn.proxy.unblock.free.adultblocker.ActivityPermissions_dice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.dalvetix.SpeedTest;
import org.achartengine.GraphicalView;
import speedtest.UploadSinkServer;

/** The main screen's navigation, the adult dialog, the speed test and its charts. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;

    @Before
    public void open() {
        Screens.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void reset() {
        Screens.reset();
    }

    private String nextScreen() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void serversOpenAtOnceWithoutAdAndAfterTheAdWithOne() {
        // Setup has already requested an ad. Clearing it shows that, without an ad, a button opens
        // its screen at once.
        assertNotNull(main.interstitialAd);
        main.interstitialAd = null;
        Screens.click(main.getWindow().getDecorView(), "btnServers");
        assertEquals(ActivityServerList_dice.class.getName(), nextScreen());

        // A new request fills the field after a short idle.
        main.requestInterstitial();
        Screens.idle(10);
        InterstitialAd shown = main.interstitialAd;
        assertNotNull(shown);
        // Resetting the pending destination and marking the dialog as already shown lets the adult
        // button go to navigation instead of opening the dialog.
        main.pendingDestination = MainActivity.REQUEST_CODE_NONE;
        main.preferences.edit().putBoolean("isAdultDialogShown", true).apply();
        Screens.click(main.getWindow().getDecorView(), "btnAdultBlocker");
        assertEquals(2, main.pendingDestination);
        assertEquals(ActivityAdultBlocker.class.getName(), nextScreen());
        // the shown ad is used up and the next one is requested
        assertNotNull(main.interstitialAd);
        assertNotSame(shown, main.interstitialAd);

        // an ad that fails to show (used already) is dropped and the screen opens all the same
        main.interstitialAd = shown;
        Screens.click(main.getWindow().getDecorView(), "btnServers");
        assertEquals(ActivityServerList_dice.class.getName(), nextScreen());
        assertNotSame(shown, main.interstitialAd);
    }

    @Test
    public void adultDialogOnceThenPermissions() {
        Screens.click(main.getWindow().getDecorView(), "btnAdultBlocker");
        AlertDialog dialog = main.adultDialog;
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertFalse(main.preferences.getBoolean("isAdultDialogShown", false));

        Screens.click(main.getWindow().getDecorView(), "btnAdultBlocker");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.preferences.getBoolean("isAdultDialogShown", false));
        assertEquals(ActivityPermissions_dice.class.getName(), nextScreen());
    }

    @Test
    public void serverChosenInTheListShowsOnReturn() throws Exception {
        assertSame(main, ActivityServerList_dice.selectListener);
        ActivityServerList_dice list = Robolectric.buildActivity(ActivityServerList_dice.class).setup().get();
        list.onItemSelected(4);
        assertEquals("Vietnam", ((android.widget.TextView) main.findViewById(R.id.txtServer)).getText().toString());
    }

    private void runSpeedTest() throws Exception {
        // A second click while the first run is still going must not replace the speed test
        // object.
        Screens.click(main.getWindow().getDecorView(), "btnStartTest");
        SpeedTest running = main.speedTest;
        Screens.click(main.getWindow().getDecorView(), "btnStartTest");
        assertSame(running, main.speedTest);
        // The loop stops on any final status beginning "Speed test ", or after 20 real seconds.
        // The last idle delivers chart updates posted alongside that status.
        long end = System.currentTimeMillis() + 20000;
        while (!main.speedTestViews.statusText.getText().toString().startsWith("Speed test ") && System.currentTimeMillis() < end) {
            Screens.idle(100);
            Thread.sleep(100);
        }
        Screens.idle(100);
    }

    @Test
    public void speedTestAgainstTheUploadSinkDrawsBothCharts() throws Exception {
        // A local HTTPS sink on port 8443 receives the upload. Stopping it in finally frees the
        // port even when the run throws.
        HttpsServer sink = UploadSinkServer.start(8443, "target/speedtest.jks", "changeit".toCharArray());
        try {
            runSpeedTest();
        } finally {
            sink.stop(0);
        }
        assertEquals("Speed test done", main.speedTestViews.statusText.getText().toString());
        double speed = main.speedTest.speed;
        assertTrue(speed > 0);
        // The value text and the speedometer both show the speed rounded to two places.
        assertEquals(main.speedTest.roundTo(speed, 2), Double.parseDouble(main.speedTestViews.valueText.getText().toString()), 0);
        assertEquals(main.speedTest.roundTo(speed, 2), main.speedTestViews.speedometer.getSpeed(), 0);
        assertFalse(main.topChartValues.isEmpty());
        // One finished run adds exactly one bottom-chart point, while the top chart gathers
        // samples during the run.
        assertEquals(1, main.bottomChartValues.size());
        assertTrue(main.topChartLayout.getChildAt(0) instanceof GraphicalView);
        assertEquals(1, main.bottomChartLayout.getChildCount());
        GraphicalView bottom = (GraphicalView) main.bottomChartLayout.getChildAt(0);
        // The bottom series' point at x 0 holds the unrounded speed.
        assertEquals(speed, bottom.dataset.getSeriesAt(0).points.get(0.0), 0);
    }

    @Test
    public void speedTestWithoutServerFails() throws Exception {
        // No sink is started here, so nothing is uploaded, the run reports failure, and no bottom
        // point is added.
        runSpeedTest();
        assertEquals("Speed test failed: nothing was uploaded", main.speedTestViews.statusText.getText().toString());
        assertTrue(main.bottomChartValues.isEmpty());
    }
}
