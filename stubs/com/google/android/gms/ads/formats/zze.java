// Stand-in for the Google Mobile Ads SDK (not served): only the members this app calls.
// Views registered as native ad views, each with the ad shown in it.
package com.google.android.gms.ads.formats;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class zze {
    public static final Map<View, Object> zza = new WeakHashMap<>();
}
