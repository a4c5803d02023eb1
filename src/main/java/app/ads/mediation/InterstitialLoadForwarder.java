/*
 * Receives the result of an interstitial load for an AbstractAdViewAdapter and reports it to that
 * adapter's mediation listener. On success it stores the ad on the adapter and attaches a
 * FullScreenForwarder before signalling the load, so later show and dismiss events reach the same
 * listener. On failure it passes the load error through unchanged.
 */
package app.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.internal.ads.zzbwi;

public final class InterstitialLoadForwarder extends InterstitialAdLoadCallback {
    public final AbstractAdViewAdapter adapter;
    public final MediationInterstitialListener listener;

    public InterstitialLoadForwarder(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = mediationInterstitialListener;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        AbstractAdViewAdapter abstractAdViewAdapter = this.adapter;
        // The ad is stored on the adapter so the adapter can reach it later. The forwarder is
        // attached before the listener hears of the load, so a show started in response already
        // has its callback in place.
        abstractAdViewAdapter.mInterstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new FullScreenForwarder(abstractAdViewAdapter, this.listener));
        ((zzbwi) this.listener).onAdLoaded((MediationInterstitialAdapter) this.adapter);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ((zzbwi) this.listener).onAdFailedToLoad((MediationInterstitialAdapter) this.adapter, (AdError) loadAdError);
    }
}
