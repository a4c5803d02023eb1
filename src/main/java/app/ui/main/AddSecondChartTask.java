package app.ui.main;

import android.widget.LinearLayout;

import com.valsalin.vpn.proxy.unblock.free.MainActivity;

import java.util.ArrayList;

/**
 * Builds the bottom chart from bottomChartValues and puts it first in bottomChartLayout.
 */
public final class AddSecondChartTask implements Runnable {
    public final MainActivity activity;

    public AddSecondChartTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        o.a.f.d dVar = new o.a.f.d("");
        dVar.e = "";
        double d = 0.0d;
        // Iterates over a copy of the list; values get x = 0, 1, 2… in order, so [3, 7] become
        // points (0, 3) and (1, 7).
        for (Object next : new ArrayList(this.activity.bottomChartValues)) {
            double doubleValue = ((Number) next).doubleValue();
            dVar.a(d, doubleValue);
            d += 1.0d;
        }
        o.a.f.c cVar = new o.a.f.c();
        synchronized (cVar) {
            cVar.e.add(dVar);
        }
        o.a.a chartView = j.a.a.d.g_2.o(this.activity.getBaseContext(), cVar, this.activity.bottomChartOptions);
        LinearLayout linearLayout = this.activity.bottomChartLayout;
        // Index 0 puts the new chart before any views already in the layout.
        linearLayout.addView(chartView, 0);
    }
}
