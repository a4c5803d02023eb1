/*
 * Holds the one interstitial ad shared across the app. InterstitialAdLoader sets it on load, and
 * both that loader and AdCloseCallback reset it to null.
 */
package app.vpn.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialAdHolder {
    public static InterstitialAd interstitialAd;
}
