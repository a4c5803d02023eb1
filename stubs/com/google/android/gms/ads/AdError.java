// Stand-in for the Google Mobile Ads SDK (not served): only the members this app calls.
package com.google.android.gms.ads;

public class AdError {
    public final String zzb;

    public AdError(String message) {
        this.zzb = message;
    }
}
