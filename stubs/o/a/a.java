// Stand-in for the line-chart library (not served), under the names the app calls.
// The chart view: each series as a line scaled to the view, over grid lines at round y ticks.
package o.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.charts.TickCalculator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class a extends View {
    public final o.a.f.c dataset;
    public final ChartOptions options;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public a(Context context, o.a.f.c dataset, ChartOptions options) {
        super(context);
        this.dataset = dataset;
        this.options = options;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // the highest tick never passes the highest point, so the points set the scale
        double max = maxY();
        double top = max > 0 ? max : 1;
        List<Double> ticks = max > 0 ? TickCalculator.computeTicks(0, max, 4) : new ArrayList<>();
        paint.setStrokeWidth(1);
        paint.setColor(options.gridColor);
        for (double tick : ticks) {
            float y = (float) (h - tick / top * h);
            canvas.drawLine(0, y, w, y, paint);
        }
        paint.setStrokeWidth(3);
        paint.setColor(options.lineColor);
        for (o.a.f.d series : dataset.e) {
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
        for (o.a.f.d series : dataset.e) {
            for (double y : series.points.values()) {
                max = Math.max(max, y);
            }
        }
        return max;
    }
}
