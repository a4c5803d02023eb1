/*
 * Draws the activity's bottom chart values as a line chart with the bottom chart options and
 * places it in the bottom chart layout; as a view change it has to run on the thread that owns the
 * layout.
 */
package app.ui.main;


import com.valsalin.vpn.proxy.unblock.free.MainActivity;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;

import java.util.ArrayList;

public final class AddSecondChartTask implements Runnable {
    public final MainActivity activity;

    public AddSecondChartTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        XYSeries series = new XYSeries("");
        series.setTitle("");
        double x = 0.0d;
        // The loop walks a copy of the list, and x counts up from 0, so the n-th value lands at x
        // = n - 1.
        for (double value : new ArrayList<>(this.activity.bottomChartValues)) {
            series.add(x, value);
            x += 1.0d;
        }
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(series);
        GraphicalView chartView = ChartFactory.getLineChartView(this.activity.getBaseContext(), dataset, this.activity.bottomChartOptions);
        // Inserted at index 0, ahead of whatever the layout already holds.
        this.activity.bottomChartLayout.addView(chartView, 0);
    }
}
