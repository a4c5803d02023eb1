/*
 * Makes the tapped server the only selected entry in the adapter's list, refreshes the rows and
 * reports the row's position to the adapter's selection listener.
 */
package app.ui.main.serverlist;

import android.view.View;

import app.vpn.model.AppInfo;

public final class ServerClickListener implements View.OnClickListener {
    public final ServerListAdapter adapter;
    public final AppInfo server;
    public final int position;

    public ServerClickListener(ServerListAdapter serverListAdapter, AppInfo appInfo, int i) {
        this.adapter = serverListAdapter;
        this.server = appInfo;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ServerListAdapter serverListAdapter = this.adapter;
        AppInfo appInfo = this.server;
        int i = this.position;
        // Every entry is cleared first, so after the loop only this server ends up enabled.
        for (int index = 0; index < serverListAdapter.items.size(); index++) {
            serverListAdapter.items.get(index).enabled = false;
        }
        serverListAdapter.notifyDataSetChanged();
        appInfo.enabled = true;
        // Uses the position captured when the row was bound.
        serverListAdapter.notifyItemRangeChanged(i, 1);
        serverListAdapter.activity.onItemSelected(i);
    }
}
