// Stand-in for the AChartEngine chart library (not served): only the members this app calls.
// How one series draws: the colour of its line.
package org.achartengine.renderer;

public class XYSeriesRenderer {
    /**
     * The colour starts at 0 in this stub, unlike AChartEngine, whose series renderers start with
     * blue.
     */
    private int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
