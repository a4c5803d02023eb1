// Stand-in for the Google Mobile Ads SDK (not served): only the members this app calls.
// The native ad view.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class zzg extends FrameLayout {
    public zzg(Context context) {
        super(context);
    }
}
