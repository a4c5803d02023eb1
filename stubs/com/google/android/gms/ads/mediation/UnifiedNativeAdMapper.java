// Stand-in for the Google Mobile Ads SDK (not served): only the members this app calls.
package com.google.android.gms.ads.mediation;

import android.view.View;

import com.google.android.gms.ads.VideoController;

import java.util.List;
import java.util.Map;

public class UnifiedNativeAdMapper {
    public String zza; // headline
    public List<Object> zzb; // images
    public String zzc; // body
    public Object zzd; // icon
    public String zze; // call to action
    public String zzf; // advertiser
    public Double zzg; // star rating
    public String zzh; // store
    public String zzi; // price
    public VideoController zzj;
    public Object zzn; // media content
    public boolean zzp; // overrides impression recording
    public boolean zzq; // overrides click handling

    public void trackViews(View containerView, Map<String, View> clickableViews, Map<String, View> nonClickableViews) {
    }
}
