/*
 * Plain holder of final view references for the server list screen: the constructor fills every
 * field once and callers read them directly, with no lookups or behaviour here.
 */
package app.vpn.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the server list screen that the screen and its click listeners use.
 */
public final class ActivityServerListDiceBinding {
    /**
     * All fields are public and final, so a view can be read from anywhere but never swapped after
     * construction.
     */
    public final RelativeLayout rootView;
    /**
     * The btn fields are LinearLayout rows, not Buttons, so any click listener set on them goes on
     * the layout.
     */
    public final LinearLayout btnChrome;
    public final LinearLayout btnFacebook;
    public final LinearLayout btnFree;
    public final LinearLayout btnInsta;
    public final LinearLayout btnTiktok;
    public final LinearLayout btnTwitter;
    public final LinearLayout btnVip;
    public final LinearLayout btnWhatsApp;
    public final LinearLayout btnYoutube;
    public final LinearLayout btnsnapchat;
    public final ImageView imgBack;
    public final LinearLayout layoutFree;
    public final LinearLayout layoutVip;
    /**
     * The server list view; nothing here sets its adapter or layout manager.
     */
    public final RecyclerView recycleViewServers;
    public final TextView txtFree;
    public final TextView txtVip;
    /**
     * underlineFree and underlineVip pair with the Free and VIP tabs by name; this class holds no
     * state about which tab is active.
     */
    public final LinearLayout underlineFree;
    public final LinearLayout underlineVip;

    /**
     * Arguments are positional and most share a type; keep callers in this exact order.
     */
    public ActivityServerListDiceBinding(
            RelativeLayout rootView,
            LinearLayout btnChrome,
            LinearLayout btnFacebook,
            LinearLayout btnFree,
            LinearLayout btnInsta,
            LinearLayout btnTiktok,
            LinearLayout btnTwitter,
            LinearLayout btnVip,
            LinearLayout btnWhatsApp,
            LinearLayout btnYoutube,
            LinearLayout btnsnapchat,
            ImageView imgBack,
            LinearLayout layoutFree,
            LinearLayout layoutItems,
            LinearLayout layoutMenu,
            LinearLayout layoutTitle,
            LinearLayout layoutVip,
            RecyclerView recycleViewServers,
            TextView txtFree,
            TextView txtVip,
            LinearLayout underlineFree,
            LinearLayout underlineVip
    ) {
        // Each field takes the parameter of the same name; there are no null checks, so a missing
        // view surfaces only when a caller touches that field.
        this.rootView = rootView;
        this.btnChrome = btnChrome;
        this.btnFacebook = btnFacebook;
        this.btnFree = btnFree;
        this.btnInsta = btnInsta;
        this.btnTiktok = btnTiktok;
        this.btnTwitter = btnTwitter;
        this.btnVip = btnVip;
        this.btnWhatsApp = btnWhatsApp;
        this.btnYoutube = btnYoutube;
        this.btnsnapchat = btnsnapchat;
        this.imgBack = imgBack;
        this.layoutFree = layoutFree;
        this.layoutVip = layoutVip;
        this.recycleViewServers = recycleViewServers;
        this.txtFree = txtFree;
        this.txtVip = txtVip;
        this.underlineFree = underlineFree;
        this.underlineVip = underlineVip;
    }
}
