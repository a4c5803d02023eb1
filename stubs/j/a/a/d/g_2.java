// Stand-in for the line-chart library (not served), under the names the app calls.
// The chart factory, and the string helper that the blocker service calls through it.
package j.a.a.d;

import android.content.Context;

public final class g_2 {
    public static o.a.a o(Context context, o.a.f.c dataset, o.a.ChartOptions options) {
        return new o.a.a(context, dataset, options);
    }

    /** The text before the first delimiter, or the whole text when it has none. */
    public static String A(String text, String delimiter) {
        int index = text.indexOf(delimiter);
        return index < 0 ? text : text.substring(0, index);
    }
}
