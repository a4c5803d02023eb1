// Stand-in for the Google Mobile Ads SDK (not served): only the members this app calls.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

public class zzbog extends UnifiedNativeAd {
    public final zzbns zza;
    public final List<Object> zzb; // images
    public final Object zzc; // icon
    public final VideoController zzd = new VideoController();

    public zzbog(zzbns remote, List<Object> images, Object icon) {
        this.zza = remote;
        this.zzb = images;
        this.zzc = icon;
    }
}
