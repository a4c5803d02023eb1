// Stand-in for the nullness marker that the Google Mobile Ads SDK (not served) puts on its
// members; no served androidx package holds it.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
