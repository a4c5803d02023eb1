// Stand-in for the line-chart library (not served), under the names the app calls.
// How a chart view draws: its line and grid colours.
package o.a;

public class ChartOptions {
    public final int lineColor;
    public final int gridColor;

    public ChartOptions(int lineColor, int gridColor) {
        this.lineColor = lineColor;
        this.gridColor = gridColor;
    }
}
