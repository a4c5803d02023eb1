/*
 * Shows stored blocked-history records as rows in a RecyclerView list. Each row gets an icon and a
 * label chosen from the record's browser package name. The record's time string is read as epoch
 * milliseconds and shown as a separate date and time. A tick icon shows when the record's selected
 * flag is set. Binding attaches an ItemClickListener that flips that flag and reports the change
 * through the adapter's public listener. The public items list is shared with those listeners:
 * flags are changed on the record objects in place, and the list is handed to SelectionListener as
 * is.
 */
package app.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.valsalin.vpn.proxy.unblock.free.R;
import com.valsalin.vpn.proxy.unblock.free.database.RoomDBDatabase_dice;

import app.vpn.model.BlockedHistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    /**
     * This has to be assigned before the adapter is attached, because getItemCount reads its size
     * with no null check. ItemClickListener reads this same list and passes it to the listener.
     */
    public List<BlockedHistory> items;
    /**
     * ItemClickListener calls this on every click with no null check, so it has to be set before
     * the first row is tapped.
     */
    public SelectionListener listener;
    public Context context;

    /**
     * Receives the whole item list, a flag that is true on every call in the shown code, the row
     * position and the row's new selected state.
     */
    public interface SelectionListener {
        void onSelectionChanged(List<BlockedHistory> items, boolean hasItems, int index, boolean isSelected);
    }

    /**
     * Sets enabled to false on each record, then redraws every row.
     */
    public final void resetEnabledFlags() {
        int first = 0;
        // For an empty list, last is -1, so the loop is skipped and only the redraw runs. For
        // three items, last is 2 and the loop visits 0, 1 and 2, stopping after 2.
        final int last = this.items.size() - 1;
        if (first <= last) {
            while (true) {
                final List<BlockedHistory> items = this.items;
                BlockedHistory item;
                if (items != null) {
                    item = items.get(first);
                } else {
                    item = null;
                }
                item.enabled = false;
                if (first == last) {
                    break;
                }
                ++first;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears only the selected flags. Nothing is redrawn, so ticks already on screen stay until
     * the rows are bound again.
     */
    public final void clearSelection() {
        final int length = this.items.size();
        for (int i = 0; i < length; ++i) {
            final List<BlockedHistory> items = this.items;
            items.get(i).selected = false;
        }
    }

    public HistoryAdapter(final Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final HistoryViewHolder holder, final int position) {
        final DecodeFormat decodeFormat = DecodeFormat.PREFER_ARGB_8888;
        final List<BlockedHistory> items = this.items;
        Long time = null;
        final BlockedHistory item;
        if (items != null) {
            item = items.get(position);
        } else {
            item = null;
        }
        TextView blockedFrom;
        String browserName;
        // The comparison is case-sensitive and accepts null. A record with a null browser matches
        // no package name, so it falls into the generic branch below.
        if (StringsKt.equals(item != null ? item.browser : null, "com.android.chrome", false)) {
            Glide.with(this.context).load(R.drawable.ic_icon_chrome1).apply(new RequestOptions().format(decodeFormat).override(92, 92)).into(holder.image);
            blockedFrom = holder.blockedFromText;
            browserName = "Google Chrome";
        } else if (StringsKt.equals(item != null ? item.browser : null, "org.mozilla.firefox", false)) {
            Glide.with(this.context).load(R.drawable.ic_icon_mozilla).apply(new RequestOptions().format(decodeFormat).override(92, 92)).into(holder.image);
            blockedFrom = holder.blockedFromText;
            browserName = "Mozilla Firefox";
        } else if (StringsKt.equals(item != null ? item.browser : null, "com.opera.browser", false)) {
            Glide.with(this.context).load(R.drawable.ic_icon_opera).apply(new RequestOptions().format(decodeFormat).override(92, 92)).into(holder.image);
            blockedFrom = holder.blockedFromText;
            browserName = "Opera Browser";
        } else if (!StringsKt.equals(item != null ? item.browser : null, "com.sec.android.app.sbrowser", false)
                && !StringsKt.equals(item != null ? item.browser : null, "com.sec.android.app.sbrowser.lite", false)
                && !StringsKt.equals(item != null ? item.browser : null, "com.sec.android.app.sbrowser.beta", false)) {
            // Every icon is decoded as ARGB_8888 and scaled to 92 by 92 pixels before being loaded
            // into the row image.
            Glide.with(this.context).load(R.drawable.ic_icon_browser).apply(new RequestOptions().format(decodeFormat).override(92, 92)).into(holder.image);
            blockedFrom = holder.blockedFromText;
            browserName = "Native Browser";
        } else {
            Glide.with(this.context).load(R.drawable.ic_samsung_internet).apply(new RequestOptions().format(decodeFormat).override(92, 92)).into(holder.image);
            blockedFrom = holder.blockedFromText;
            browserName = "Samsung Browser";
        }
        blockedFrom.setText(browserName);
        holder.titleText.setText(item != null ? item.website : null);
        holder.urlText.setText(item != null ? item.url : null);
        holder.blockedByText.setText(item != null ? item.blockedBy : null);
        if (item != null) {
            final String timeString = item.time;
            // The string is parsed as a decimal long, and non-numeric text throws
            // NumberFormatException.
            if (timeString != null) {
                time = Long.parseLong(timeString);
            }
        }
        final Locale locale = Locale.US;
        // Both formats use the US locale and the device's default time zone. The date comes out as
        // day/month/year, and the time in 12-hour form with an AM/PM marker.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
        final SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", locale);
        // Unboxing here needs a non-null time, so each record is expected to carry a numeric time
        // string.
        final long millis = time;
        final Date date = new Date(millis);
        holder.dateText.setText(dateFormat.format(date));
        holder.timeText.setText(timeFormat.format(date));
        if (item.selected) {
            holder.tickIcon.setVisibility(View.VISIBLE);
        } else {
            holder.tickIcon.setVisibility(View.GONE);
        }
        // A new listener is made on every bind, so the position it captures is the one current at
        // that bind.
        holder.itemView.setOnClickListener(new ItemClickListener(this, item, position, holder));
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final Context context = this.context;
        // Opens the database and its DAO; the result is not used here.
        final RoomDBDatabase_dice instance = RoomDBDatabase_dice.getInstance(context);
        if (instance != null) {
            instance.getVpnDao();
        }
        // attachToRoot is false because the RecyclerView adds the row view itself.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.design_history, viewGroup, false);
        return new HistoryViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Looks up the row's child views once, when the row is created, so binding only sets their
     * contents.
     */
    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView tickIcon;
        public TextView titleText;
        public TextView urlText;
        public TextView blockedFromText;
        public TextView blockedByText;
        public TextView dateText;
        public TextView timeText;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.img);
            this.titleText = (TextView) itemView.findViewById(R.id.txt_data_title);
            this.tickIcon = (ImageView) itemView.findViewById(R.id.img_tick);
            this.urlText = (TextView) itemView.findViewById(R.id.txt_data);
            this.blockedFromText = (TextView) itemView.findViewById(R.id.txt_blocked_from);
            this.blockedByText = (TextView) itemView.findViewById(R.id.txt_blocked_by);
            this.dateText = (TextView) itemView.findViewById(R.id.txt_date);
            this.timeText = (TextView) itemView.findViewById(R.id.txt_time);
        }
    }
}
