// Stand-in for the Google Mobile Ads SDK (not served): only the members this app calls.
// The SDK's mediation listener: it keeps each event it is told, in order, with the adapter that
// reported it (the SDK hands these on to its ad server, which is not rebuilt here).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import java.util.ArrayList;
import java.util.List;

public class zzbwi implements MediationInterstitialListener {
    public final List<String> events = new ArrayList<>();
    public MediationInterstitialAdapter lastAdapter;

    private void record(MediationInterstitialAdapter adapter, String event) {
        lastAdapter = adapter;
        events.add(event);
    }

    @Override
    public void onAdLoaded(MediationInterstitialAdapter adapter) {
        record(adapter, "loaded");
    }

    @Override
    public void onAdFailedToLoad(MediationInterstitialAdapter adapter, AdError error) {
        record(adapter, "failed: " + error.zzb);
    }

    @Override
    public void onAdOpened(MediationInterstitialAdapter adapter) {
        record(adapter, "opened");
    }

    @Override
    public void onAdClosed(MediationInterstitialAdapter adapter) {
        record(adapter, "closed");
    }
}
