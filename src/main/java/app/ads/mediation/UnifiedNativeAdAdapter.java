/*
 * Copies the values of a loaded native ad into a UnifiedNativeAdMapper. The constructor casts the
 * ad to zzbog and reads each value from its delegate zza in turn, each in its own try block. A
 * RemoteException from one getter is logged and leaves only that field null, while the remaining
 * fields are still filled.
 */
package app.ads.mediation;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.zzg;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.common.util.DeviceProperties;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbog;

import java.util.Map;
import java.util.Objects;

public final class UnifiedNativeAdAdapter extends UnifiedNativeAdMapper {
    public UnifiedNativeAdAdapter(UnifiedNativeAd unifiedNativeAd) {
        zzbog nativeAd = (zzbog) unifiedNativeAd;
        // A null ad fails here with a NullPointerException, before any delegate call is made.
        Objects.requireNonNull(nativeAd);
        String str = null;
        try {
            str = nativeAd.zza.zze();
        } catch (RemoteException e) {
            DeviceProperties.zzg("", e);
        }
        // str is reused for every field. This first catch does not reset it, but it starts as
        // null, so a failure here still stores null. The later catches reset it explicitly.
        this.zza = str;
        this.zzb = nativeAd.zzb;
        try {
            str = nativeAd.zza.zzg();
        } catch (RemoteException e) {
            DeviceProperties.zzg("", e);
            str = null;
        }
        this.zzc = str;
        this.zzd = nativeAd.zzc;
        try {
            str = nativeAd.zza.zzi();
        } catch (RemoteException e) {
            DeviceProperties.zzg("", e);
            str = null;
        }
        this.zze = str;
        try {
            str = nativeAd.zza.zzj();
        } catch (RemoteException e) {
            DeviceProperties.zzg("", e);
            str = null;
        }
        this.zzf = str;
        Double d = null;
        try {
            // For example, a remote value of 4.5 is boxed as 4.5. A RemoteException skips the
            // assignment, so d stays null.
            double rating = nativeAd.zza.zzk();
            // -1 stands for "no rating" and is mapped to null.
            if (rating != -1.0d) {
                d = Double.valueOf(rating);
            }
        } catch (RemoteException e) {
            DeviceProperties.zzg("", e);
        }
        this.zzg = d;
        try {
            str = nativeAd.zza.zzl();
        } catch (RemoteException e) {
            DeviceProperties.zzg("", e);
            str = null;
        }
        this.zzh = str;
        try {
            str = nativeAd.zza.zzm();
        } catch (RemoteException e) {
            DeviceProperties.zzg("", e);
            str = null;
        }
        this.zzi = str;
        Object unwrapped = null;
        try {
            IObjectWrapper wrapper = nativeAd.zza.zzv();
            // A null wrapper is skipped rather than unwrapped, so the field keeps null.
            if (wrapper != null) {
                unwrapped = ObjectWrapper.unwrap(wrapper);
            }
        } catch (RemoteException e) {
            DeviceProperties.zzg("", e);
        }
        this.zzn = unwrapped;
        this.zzp = true;
        this.zzq = true;
        try {
            // zzn() is called twice, once for the check and once for the value. If either call
            // throws, the error is logged and zzj is still assigned from zzd below.
            if (nativeAd.zza.zzn() != null) {
                nativeAd.zzd.zza(nativeAd.zza.zzn());
            }
        } catch (RemoteException e) {
            DeviceProperties.zzg("Exception occurred while getting video controller", e);
        }
        this.zzj = nativeAd.zzd;
    }

    @Override
    public final void trackViews(View view, Map<String, View> clickableViews, Map<String, View> nonClickableViews) {
        // Neither supported view kind can be tracked here; both paths throw.
        if (view instanceof zzg) {
            zzg nativeAdView = (zzg) view;
            throw null;
        } else if (com.google.android.gms.ads.formats.zze.zza.get(view) != null) {
            throw null;
        }
    }
}
