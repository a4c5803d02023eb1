/*
 * Handles a tap on one history row by flipping the record's selected flag. It reports the new
 * state, the adapter's full item list and the row position to the adapter's SelectionListener. The
 * tick icon is then shown or hidden right away, without waiting for the row to be rebound.
 */
package app.history.adapter;

import android.util.Log;
import android.view.View;

import app.vpn.model.BlockedHistory;

public final class ItemClickListener implements View.OnClickListener {
    public final HistoryAdapter.HistoryViewHolder holder;
    public final int position;
    public final BlockedHistory item;

    public ItemClickListener(final HistoryAdapter history, final BlockedHistory item, final int position, final HistoryAdapter.HistoryViewHolder holder) {
        this.adapter = history;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        final BlockedHistory item = this.item;
        String s;
        if (!item.selected) {
            item.selected = true;
            // The position is the one captured at bind time. The second argument is always true
            // here.
            this.adapter.listener.onSelectionChanged(this.adapter.items, true, this.position, true);
            this.holder.tickIcon.setVisibility(View.VISIBLE);
            s = "select";
        } else {
            item.selected = false;
            this.adapter.listener.onSelectionChanged(this.adapter.items, true, this.position, false);
            this.holder.tickIcon.setVisibility(View.GONE);
            s = "unselect";
        }
        Log.d("testingSelected", s);
    }

    public final HistoryAdapter adapter;
}
