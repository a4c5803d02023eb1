// Stand-in for the AChartEngine chart library (not served): only the members this app calls.
// The chart factory.
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public final class ChartFactory {
    public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        // Skips AChartEngine's check that dataset and renderer series counts match.
        return new GraphicalView(context, dataset, renderer);
    }
}
