/*
 * Handles the full-screen events of the interstitial shared through InterstitialAdHolder. Each
 * event clears that static reference, and a close or a failure to show moves the user to
 * MainActivity.
 */
package app.vpn.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.valsalin.vpn.proxy.unblock.free.MainActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Once the ad is dismissed, or fails to show, leaves the hosting activity for MainActivity.
 */
public final class AdCloseCallback extends FullScreenContentCallback {
    public final Activity activity;

    public AdCloseCallback(Activity activity) {
        // This activity is used as the intent's context and is also the one finished, so it must
        // still be alive when the ad ends.
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialAdHolder.interstitialAd = null;
        Log.d("passwordTesting", "ondismiss");
        // The new activity is started before finish(), so the hosting activity leaves the back
        // stack and Back does not return to it.
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
        Log.d("InterAdTesting", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("InterAdTesting", "The ad failed to show.");
        InterstitialAdHolder.interstitialAd = null;
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clearing the reference on show means the holder stops offering the ad already displayed.
        // Readers then see null until a new load succeeds.
        InterstitialAdHolder.interstitialAd = null;
        Log.d("InterAdTesting", "The ad was shown.");
    }
}
