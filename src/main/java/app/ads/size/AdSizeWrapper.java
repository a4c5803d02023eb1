/*
 * Wraps an AdSize as a value object and offers fixed preset sizes. Equality and hashing delegate
 * to the wrapped AdSize, so two wrappers holding equal sizes compare equal and hash alike.
 * toString returns the size's zzd field.
 */
package app.ads.size;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdSize;

@Deprecated
public final class AdSizeWrapper {
    @RecentlyNonNull
    public static final AdSizeWrapper BANNER = new AdSizeWrapper(320, 50, "mb");
    @RecentlyNonNull
    public static final AdSizeWrapper FULL_BANNER = new AdSizeWrapper(468, 60, "as");
    @RecentlyNonNull
    public static final AdSizeWrapper LARGE_BANNER = new AdSizeWrapper(320, 100, "mb");
    @RecentlyNonNull
    public static final AdSizeWrapper LEADERBOARD = new AdSizeWrapper(728, 90, "as");
    @RecentlyNonNull
    public static final AdSizeWrapper MEDIUM_RECTANGLE = new AdSizeWrapper(300, 250, "as");
    @RecentlyNonNull
    public static final AdSizeWrapper WIDE_SKYSCRAPER = new AdSizeWrapper(160, 600, "as");
    public final AdSize adSize;

    public AdSizeWrapper(int width, int height, String format) {
        // The format string is ignored; the size is built from width and height only.
        AdSize size = new AdSize(width, height);
        this.adSize = size;
    }

    public AdSizeWrapper(@RecentlyNonNull AdSize adSize2) {
        this.adSize = adSize2;
    }

    @Override
    @RecentlyNonNull
    public final String toString() {
        return this.adSize.zzd;
    }

    @Override
    public final boolean equals(@RecentlyNonNull Object obj) {
        // Any object that is not a wrapper, including null, returns false here before any sizes
        // are compared.
        if (!(obj instanceof AdSizeWrapper)) {
            return false;
        }
        return this.adSize.equals(((AdSizeWrapper) obj).adSize);
    }

    @Override
    public final int hashCode() {
        return this.adSize.hashCode();
    }
}
