// Stand-in for the line-chart library (not served), under the names the app calls.
// A dataset: the series drawn together in one chart.
package o.a.f;

import java.util.ArrayList;
import java.util.List;

public class c {
    public final List<d> e = new ArrayList<>();
}
