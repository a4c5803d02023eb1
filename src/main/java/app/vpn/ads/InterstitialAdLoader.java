/*
 * Stores the result of an interstitial load in InterstitialAdHolder: the ad on success, or null on
 * failure. A failed load therefore also drops any ad kept from an earlier load.
 */
package app.vpn.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialAdLoader extends InterstitialAdLoadCallback {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("InterAdTesting", loadAdError.zzb);
        InterstitialAdHolder.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialAdHolder.interstitialAd = interstitialAd;
        Log.d("InterAdTesting", "onAdLoaded");
    }
}
