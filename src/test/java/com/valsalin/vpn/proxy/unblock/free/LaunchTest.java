/*
 * Drives the app's launch path under Robolectric. The launcher intent opens the consent screen.
 * Agreeing seeds the blocklists and preferences and moves on to the splash. The splash waits, may
 * show an interstitial, then opens the main screen. Going offline is simulated by clearing the
 * shadow ConnectivityManager's active network. Time moves only when Screens.idle advances the
 * paused main looper, so the splash's delays are measured on that simulated clock.
 */
package com.valsalin.vpn.proxy.unblock.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.os.SystemClock;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import app.vpn.ads.InterstitialAdHolder;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Consent, privacy link, returning launch, splash. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The test application; its preferences, package manager and connectivity service are what the
     * app under test sees.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs both before and after each test, so a failing test cannot leave a database instance or
     * ad in static fields for the next one.
     */
    @Before
    @After
    public void reset() {
        Screens.reset();
    }

    private Activity launch() throws Exception {
        // Starts whichever activity the manifest marks as launcher, as a home-screen tap would,
        // and returns it fully set up and visible.
        return Screens.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private void goOffline() {
        // A null active network is how the app's online checks see no connection; it stays that
        // way for the rest of the test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void launcherShowsConsentWithAgree() throws Exception {
        Activity consent = launch();
        assertTrue(consent instanceof ActivityUserConsent_dice);
        assertTrue(Screens.texts(consent.getWindow().getDecorView()).contains("Agree"));
    }

    @Test
    public void agreeStoresDefaultsInitsAdsAndOpensSplash() throws Exception {
        Activity consent = launch();
        Screens.click(consent.getWindow().getDecorView(), "btnAgree");
        // Seeding happens off the main thread, so the test polls until both blocklist types reach
        // their seeded sizes of 18 keywords and 11 URLs.
        Screens.await(() -> Screens.offMain(() -> Screens.dao().getBlocklistByType("keyword").size()) == 18
                && Screens.offMain(() -> Screens.dao().getBlocklistByType("url").size()) == 11);
        // A seeded URL is reported blocked and an unlisted one is not, so the lookup really
        // matches entries instead of answering the same for every URL.
        assertTrue(Screens.offMain(() -> Screens.dao().isBlocked("url", "www.pornhub.com/")));
        assertFalse(Screens.offMain(() -> Screens.dao().isBlocked("url", "www.example.com/")));
        // The default passed here is true, so reading false proves that agreeing wrote the flag.
        assertFalse(app.getSharedPreferences("DiceVPNApp", 0).getBoolean("firstTimeInside", true));
        assertEquals(ActivitySplash_dice.class.getName(), shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
        assertTrue(consent.isFinishing());
        // Agreeing also requests an interstitial, which lands in the static holder that the splash
        // later reads.
        assertNotNull(InterstitialAdHolder.interstitialAd);
    }

    @Test
    public void privacyLinkOpensPolicyOnlineAndToastsOffline() throws Exception {
        Activity consent = launch();
        Screens.click(consent.getWindow().getDecorView(), "txt_privacy");
        Intent policy = shadowOf(consent).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://policy.example/privacypolicy_vpnapp.html", policy.getDataString());
        assertFalse(consent.isFinishing());

        // After going offline, the same link must only toast and start nothing.
        goOffline();
        Screens.click(consent.getWindow().getDecorView(), "txt_privacy");
        assertEquals("No Internet available !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(consent).getNextStartedActivity());
    }

    @Test
    public void returningLaunchSkipsConsent() throws Exception {
        // With the flag already false, the launcher activity skips its consent layout and goes
        // straight to the splash.
        app.getSharedPreferences("DiceVPNApp", 0).edit().putBoolean("firstTimeInside", false).apply();
        Activity consent = launch();
        // No btnAgree in the hierarchy shows that the consent layout was never inflated.
        assertNull(consent.findViewById(R.id.btnAgree));
        assertEquals(ActivitySplash_dice.class.getName(), shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
        assertTrue(consent.isFinishing());
        // Ten milliseconds of looper time lets the ad request's posted result reach the holder.
        Screens.idle(10);
        assertNotNull(InterstitialAdHolder.interstitialAd);

        // The holder is emptied and the network dropped before the second launch, so a null
        // afterward shows that no ad is requested offline.
        InterstitialAdHolder.interstitialAd = null;
        goOffline();
        launch();
        Screens.idle(10);
        assertNull(InterstitialAdHolder.interstitialAd);
    }

    /** Idles for millis of the main clock, asserting that the screen starts nothing meanwhile. */
    private static void startsNothingFor(Activity screen, long millis) {
        // SystemClock advances with each looper idle, so the loop ends after millis of simulated
        // time in steps of 100. peek reports a start without consuming it.
        long start = SystemClock.uptimeMillis();
        while (SystemClock.uptimeMillis() - start < millis) {
            Screens.idle(100);
            assertNull(shadowOf(screen).peekNextStartedActivity());
        }
    }

    @Test
    public void splashShowsLoadedAdThenOpensMain() throws Exception {
        // A preloaded ad in the holder makes the splash show it once its wait ends.
        InterstitialAdHolder.interstitialAd = new InterstitialAd("splash");
        // not made visible: showing the window runs the Lottie animation's two seconds on the clock
        ActivityController<ActivitySplash_dice> splash = Robolectric.buildActivity(ActivitySplash_dice.class).create().start().resume();
        startsNothingFor(splash.get(), 3000);
        // leaving and coming back starts the wait again
        splash.pause();
        // Nothing starts while paused either, even though this 3000 ms plus the earlier 3000 ms
        // together exceed the splash's wait.
        startsNothingFor(splash.get(), 3000);
        splash.resume();
        // After resume the wait starts over. Nothing starts within 4700 ms, and 300 ms more shows
        // the ad, empties the holder and opens the main screen.
        startsNothingFor(splash.get(), 4700);
        assertNotNull(InterstitialAdHolder.interstitialAd);
        Screens.idle(300);
        assertNull(InterstitialAdHolder.interstitialAd);
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // The animation's composition loads asynchronously, so the test waits for it to confirm
        // the view was set up, though it was never drawn.
        Screens.await(() -> ((LottieAnimationView) splash.get().findViewById(R.id.anim)).getComposition() != null);
    }

    @Test
    public void splashWithoutAdOfflineOrWithAFailingAdOpensMain() throws Exception {
        // Unlike the test above, setup makes the splash visible. With no ad, 4800 ms is enough for
        // it to open the main screen.
        ActivitySplash_dice splash = Robolectric.buildActivity(ActivitySplash_dice.class).setup().get();
        Screens.idle(4800);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // an ad that was shown already fails to show again
        InterstitialAd used = new InterstitialAd("splash");
        used.setFullScreenContentCallback(new FullScreenContentCallback() { });
        used.show(null);
        // Idling lets the first show's callbacks run before the used ad goes back into the holder.
        Screens.idle(10);
        InterstitialAdHolder.interstitialAd = used;
        splash = Robolectric.buildActivity(ActivitySplash_dice.class).setup().get();
        Screens.idle(4810);
        // The failed show empties the holder, and the splash still moves on within 4810 ms.
        assertNull(InterstitialAdHolder.interstitialAd);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        InterstitialAdHolder.interstitialAd = new InterstitialAd("splash");
        // Offline, the fresh ad in the holder does not keep the splash from opening the main
        // screen on the same schedule.
        goOffline();
        splash = Robolectric.buildActivity(ActivitySplash_dice.class).setup().get();
        Screens.idle(4800);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnSplashEndsTheApp() {
        ActivitySplash_dice splash = Robolectric.buildActivity(ActivitySplash_dice.class).setup().get();
        // Back kills the process. Nothing is started even after 5000 ms, which is longer than the
        // splash's wait.
        splash.onBackPressed();
        Screens.idle(5000);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
