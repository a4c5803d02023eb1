// Stand-in for the AChartEngine chart library (not served): only the members this app calls.
// The chart view: each series as a line scaled to the view, over grid lines at round y ticks.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.charts.TickCalculator;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Y runs from 0 to the highest point of any series (1 when none is positive), while each series
 * stretches its own x range across the full width; a series' first point gets a dot, and no axes,
 * labels or legend are drawn.
 */
public class GraphicalView extends View {
    public final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // the highest tick never passes the highest point, so the points set the scale
        double max = maxY();
        double top = max > 0 ? max : 1;
        List<Double> ticks = max > 0 ? TickCalculator.computeTicks(0, max, 4) : new ArrayList<>();
        paint.setStrokeWidth(1);
        paint.setColor(renderer.getGridColor());
        for (double tick : ticks) {
            float y = (float) (h - tick / top * h);
            canvas.drawLine(0, y, w, y, paint);
        }
        paint.setStrokeWidth(3);
        for (int i = 0; i < dataset.getSeriesCount(); i++) {
            XYSeries series = dataset.getSeriesAt(i);
            paint.setColor(renderer.getSeriesRendererAt(i).getColor());
            if (series.points.isEmpty()) {
                continue;
            }
            double firstX = series.points.firstKey(), spanX = Math.max(series.points.lastKey() - firstX, 1);
            float lastX = -1, lastY = 0;
            for (Map.Entry<Double, Double> point : series.points.entrySet()) {
                float x = (float) ((point.getKey() - firstX) / spanX * w);
                float y = (float) (h - point.getValue() / top * h);
                if (lastX >= 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                } else {
                    canvas.drawCircle(x, y, 3, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }

    private double maxY() {
        double max = 0;
        for (int i = 0; i < dataset.getSeriesCount(); i++) {
            for (double y : dataset.getSeriesAt(i).points.values()) {
                max = Math.max(max, y);
            }
        }
        return max;
    }
}
