/*
 * Builds an android.resource URI string for a resource id in the app's package. For example, id 42
 * yields the package path followed by /42.
 */
package app.vpn.ads;

import android.net.Uri;

public final class ResourceUtilsKt {
    public static final String resourceUri(int id) {
        String uri = Uri.parse("android.resource://com.valsalin.vpn.proxy.unblock.free/" + id).toString();
        return uri;
    }
}
