// Stand-in for the line-chart library (not served), under the names the app calls.
// One series: a title and its points, kept sorted by x.
package o.a.f;

import app.charts.MaxStepTreeMap;

public class d {
    public String e;
    public final MaxStepTreeMap<Double, Double> points = new MaxStepTreeMap<>();

    public d(String title) {
        this.e = title;
    }

    public synchronized void a(double x, double y) {
        points.put(x, y);
    }
}
