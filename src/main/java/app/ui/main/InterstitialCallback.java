/*
 * Handles the three full-screen events of an interstitial ad for the main activity, reached
 * through the load callback that created this object. A show failure or a successful show clears
 * the activity's ad reference. A dismissal resumes the activity's flow and may open another
 * screen.
 */
package app.ui.main;

import android.content.Intent;
import android.util.Log;

import com.valsalin.vpn.proxy.unblock.free.ActivityServerList_dice;
import com.valsalin.vpn.proxy.unblock.free.MainActivity;
import com.valsalin.vpn.proxy.unblock.free.adultblocker.ActivityAdultBlocker;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {
    public final MainActivity.AdLoadCallback owner;

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The failed ad is dropped, the waiting screen opens without it and the next ad is asked for.
        MainActivity activity = this.owner.activity;
        activity.interstitialAd = null;
        // This path never reads pendingDestination, so neither follow-up screen is started after a
        // failure.
        activity.openThroughAd();
        activity.proceedAfterAd();
        Log.d("InterAdTesting", "The ad failed to show.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MainActivity activity = this.owner.activity;
        activity.proceedAfterAd();
        // The destination is read only after proceedAfterAd has run: 1 opens the server list, 2
        // opens the adult blocker screen, and any other value starts nothing.
        int destination = activity.pendingDestination;
        if (destination == 1) {
            activity.startActivity(new Intent(activity, ActivityServerList_dice.class));
        } else if (destination == 2) {
            activity.startActivity(new Intent(activity, ActivityAdultBlocker.class));
        }
        Log.d("InterAdTesting", "The ad was dismissed.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        MainActivity activity = this.owner.activity;
        // The reference is dropped as soon as the ad appears, so the field never keeps an ad that
        // has already been shown.
        activity.interstitialAd = null;
        Log.d("InterAdTesting", "The ad was shown.");
    }

    public InterstitialCallback(MainActivity.AdLoadCallback adLoadCallback) {
        this.owner = adLoadCallback;
    }
}
