// Stand-in for the Google Mobile Ads SDK (not served): only the members this app calls.
package com.google.android.gms.ads;

public class VideoController {
    /** The remote video controller linked to this one, or null. */
    public Object zzb;

    public void zza(Object remoteController) {
        this.zzb = remoteController;
    }
}
