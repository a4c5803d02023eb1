/*
 * Shows a list of servers in a RecyclerView, one row per entry. Each row holds the entry's title,
 * an icon loaded from its subtitle, and a check mark when the entry is enabled. Each bind gives
 * the row a new click listener. That listener rewrites the enabled flags and calls back the
 * context, which must also implement the selection listener.
 */
package app.ui.main.serverlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vpn.model.AppInfo;

import com.valsalin.vpn.proxy.unblock.free.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import ui.callback.ItemSelectListener;

public class ServerListAdapter extends RecyclerView.Adapter<ServerListAdapter.ServerViewHolder> {
    
    /**
     * Kept as passed, not copied, so the enabled flags set by the click listener are what the next
     * bind displays.
     */
    public final ArrayList<AppInfo> items;
    public final Context context;
    public final ItemSelectListener activity;
    // Constructor of this class
    public ServerListAdapter(ArrayList<AppInfo> servers, Context context) {
        this.items = servers;
        this.context=context;
        // The context is cast here, so a context that does not implement ItemSelectListener fails
        // with ClassCastException at construction.
        this.activity=(ItemSelectListener) context;
    }
    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating the Layout
        View view= LayoutInflater.from(context).inflate(R.layout.design_serverlist,parent,false);
        return new ServerViewHolder(view);
    }


    // shows the server's name, icon and selection mark and handles clicks on the row
    @Override
    public void onBindViewHolder(ServerViewHolder holder, int position) {
        AppInfo server=items.get(position);
        holder.countryText.setText(items.get(position).title);
        RequestManager requestManager = Glide.with(context);
        // The subtitle field serves as the icon's image address and is handed to Glide, which
        // loads it into the row's image view.
        String iconUrl = items.get(position).subtitle;
        requestManager.load(iconUrl).into(holder.iconView);
        // Both visibility branches are needed because holders are reused; without the else, a row
        // that showed a check mark for one server would keep it for another.
        if(items.get(position).enabled)
            holder.checkedLayout.setVisibility(View.VISIBLE);
        else
            holder.checkedLayout.setVisibility(View.GONE);

        // Each bind replaces the previous listener, so the row always carries the server and
        // position from its latest bind.
        holder.itemLayout.setOnClickListener(new ServerClickListener(this,server,position));



    }

    public static class ServerViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout itemLayout;
        public ImageView iconView;
        public LinearLayout checkedLayout;
        public TextView countryText;

        /**
         * Views are looked up once per holder and reused on every later bind.
         */
        public ServerViewHolder(View itemView) {
            super(itemView);
            itemLayout= itemView.findViewById(R.id.serverItemLayout);
            iconView=itemView.findViewById(R.id.iconImg);
            checkedLayout=itemView.findViewById(R.id.img_checked);
            countryText=itemView.findViewById(R.id.countryTv);
        }
    }



    @Override
    public int getItemCount() {
        // number of servers in the list
        return items.size();
    }



}
