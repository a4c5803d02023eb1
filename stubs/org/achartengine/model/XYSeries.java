// Stand-in for the AChartEngine chart library (not served): only the members this app calls.
// One series: a title and its points, kept sorted by x.
package org.achartengine.model;

import app.charts.MaxStepTreeMap;

public class XYSeries {
    private String title;
    public final MaxStepTreeMap<Double, Double> points = new MaxStepTreeMap<>();

    public XYSeries(String title) {
        this.title = title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public synchronized void add(double x, double y) {
        points.put(x, y);
    }
}
