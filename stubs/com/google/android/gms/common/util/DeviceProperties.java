// Stand-in for the Google Mobile Ads SDK (not served): only the members this app calls.
package com.google.android.gms.common.util;

import android.util.Log;

public final class DeviceProperties {
    /** Logs an error of the ads client. */
    public static void zzg(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
