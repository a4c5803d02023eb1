// Stand-in for the Google Mobile Ads SDK (not served): only the members this app calls.
package com.google.android.gms.ads;

public class AdSize {
    public final int width;
    public final int height;
    /** Text form, "320x50" or "FULL_WIDTHxAUTO_HEIGHT" for -1 and -2. */
    public final String zzd;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.zzd = (width == -1 ? "FULL_WIDTH" : String.valueOf(width)) + "x" + (height == -2 ? "AUTO_HEIGHT" : String.valueOf(height));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdSize && ((AdSize) other).width == width && ((AdSize) other).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }
}
