/*
 * Relays an interstitial ad's full-screen show and dismiss events to a mediation listener, passing
 * the adapter as the source. InterstitialLoadForwarder creates one for each loaded ad and attaches
 * it to that ad, so these events arrive only after a successful load.
 */
package app.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.internal.ads.zzbwi;

public final class FullScreenForwarder extends FullScreenContentCallback {
    public final AbstractAdViewAdapter adapter;
    public final MediationInterstitialListener listener;

    /**
     * Both arguments are stored as given, with no type check. The callbacks later cast the
     * listener to zzbwi and the adapter to MediationInterstitialAdapter, so any other types fail
     * only when an event fires, with a ClassCastException.
     */
    public FullScreenForwarder(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = mediationInterstitialListener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        ((zzbwi) this.listener).onAdClosed((MediationInterstitialAdapter) this.adapter);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        ((zzbwi) this.listener).onAdOpened((MediationInterstitialAdapter) this.adapter);
    }
}
