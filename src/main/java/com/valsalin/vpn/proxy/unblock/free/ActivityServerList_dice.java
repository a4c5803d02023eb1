/*
 * Shows a list of VPN server locations the user can pick from, plus a row of shortcut buttons that
 * open other installed apps. onCreate inflates the layout and looks up each required view,
 * throwing if one is absent. It then gives each button a MenuClickListener or
 * SocialAppClickListener with an action code and builds a fixed list of ten servers, flagging the
 * one whose title matches the saved selection. The adapter gets this activity as its
 * ItemSelectListener. onItemSelected takes an index into serverLists, saves that entry through
 * ServerPreferences, passes it to the static selectListener and closes the screen. The listeners
 * reach back into this activity through getBinding and the two package-check helpers, so onCreate
 * must have completed before any click is handled.
 */
package com.valsalin.vpn.proxy.unblock.free;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.text.StringsKt;

import app.vpn.holder.ActivityServerListDiceBinding;
import ui.callback.ItemSelectListener;

import app.vpn.model.AppInfo;
import app.vpn.ads.ServerPreferences;
import app.vpn.ads.ResourceUtilsKt;
import app.ui.main.serverlist.ServerListAdapter;

import java.util.ArrayList;

public final class ActivityServerList_dice extends AppCompatActivity implements ItemSelectListener {
    /**
     * Built in onCreate over the same list object held in serverLists, so adapter positions and
     * list indexes refer to the same entries.
     */
    public ServerListAdapter adapter;
    /**
     * Created in onCreate and used to store and load the chosen server; it is null before then,
     * which is why every read below guards it.
     */
    public ServerPreferences serverSelection;
    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them; it
     * is not assigned in this class, and when it is null a pick is only saved.
     */
    public static ServerSelectListener selectListener;
    /**
     * The ten entries built in onCreate, in display order; onItemSelected indexes into it with the
     * position it is given.
     */
    public ArrayList<AppInfo> serverLists;
    /**
     * Holds the views found in onCreate; MenuClickListener reads it through getBinding to switch
     * between the VIP and free tabs.
     */
    public ActivityServerListDiceBinding binding;

    /**
     * Asks the activity's PackageManager for the package's info including its activities; a
     * NameNotFoundException means the package is absent, giving false, and a normal return gives
     * true. MenuClickListener calls this before each launch.
     */
    public static final boolean isPackageInstalled(ActivityServerList_dice activityServerList, String packageName) {
        PackageManager packageManager = activityServerList.getPackageManager();

        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Same existence check as isPackageInstalled, but with flags 0 and a PackageManager supplied
     * by the caller; SocialAppClickListener passes the manager it captured when it was built.
     */
    public static final boolean isPackageFound(ActivityServerList_dice activityServerList, String packages, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packages, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onItemSelected(int index) {
        if (serverSelection != null) {
            serverSelection.saveServer(serverLists != null ? serverLists.get(index) : null);
        }

        // Reads the server back after saving, so the log shows what preferences now hold rather
        // than the tapped entry.
        Log.d("prefTesting", "name : " + (serverSelection != null ? serverSelection.loadServer().title : null));

        if (selectListener != null) {
            selectListener.onServerSelected(serverLists.get(index));
        }
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent view; the root is later cast to RelativeLayout for the binding,
        // so the layout's root element must be that type.
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_server_list_dice, null, false);
        // id tracks the view currently being looked up, so the exception at the end can name
        // exactly the one that was missing. Each nested if moves id to the next view before that
        // lookup. For example, if btnFree is absent, id still holds R.id.btnFree when control
        // falls out of the nesting.
        int id = R.id.btnChrome;
        LinearLayout btnChrome = (LinearLayout) inflate.findViewById(R.id.btnChrome);
        if (btnChrome != null) {
            id = R.id.btnFacebook;
            LinearLayout btnFacebook = (LinearLayout) inflate.findViewById(R.id.btnFacebook);
            if (btnFacebook != null) {
                id = R.id.btnFree;
                LinearLayout btnFree = (LinearLayout) inflate.findViewById(R.id.btnFree);
                if (btnFree != null) {
                    id = R.id.btnInsta;
                    LinearLayout btnInsta = (LinearLayout) inflate.findViewById(R.id.btnInsta);
                    if (btnInsta != null) {
                        id = R.id.btnTiktok;
                        LinearLayout btnTiktok = (LinearLayout) inflate.findViewById(R.id.btnTiktok);
                        if (btnTiktok != null) {
                            id = R.id.btnTwitter;
                            LinearLayout btnTwitter = (LinearLayout) inflate.findViewById(R.id.btnTwitter);
                            if (btnTwitter != null) {
                                id = R.id.btnVip;
                                LinearLayout btnVip = (LinearLayout) inflate.findViewById(R.id.btnVip);
                                if (btnVip != null) {
                                    id = R.id.btnWhatsApp;
                                    LinearLayout btnWhatsApp = (LinearLayout) inflate.findViewById(R.id.btnWhatsApp);
                                    if (btnWhatsApp != null) {
                                        id = R.id.btnYoutube;
                                        LinearLayout btnYoutube = (LinearLayout) inflate.findViewById(R.id.btnYoutube);
                                        if (btnYoutube != null) {
                                            id = R.id.btnsnapchat;
                                            LinearLayout btnsnapchat = (LinearLayout) inflate.findViewById(R.id.btnsnapchat);
                                            if (btnsnapchat != null) {
                                                id = R.id.img_back;
                                                ImageView imgBack = (ImageView) inflate.findViewById(R.id.img_back);
                                                if (imgBack != null) {
                                                    id = R.id.layoutFree;
                                                    LinearLayout layoutFree = (LinearLayout) inflate.findViewById(R.id.layoutFree);
                                                    if (layoutFree != null) {
                                                        id = R.id.layoutItems;
                                                        LinearLayout layoutItems = (LinearLayout) inflate.findViewById(R.id.layoutItems);
                                                        if (layoutItems != null) {
                                                            id = R.id.layoutMenu;
                                                            LinearLayout layoutMenu = (LinearLayout) inflate.findViewById(R.id.layoutMenu);
                                                            if (layoutMenu != null) {
                                                                id = R.id.layoutTitle;
                                                                LinearLayout layoutTitle = (LinearLayout) inflate.findViewById(R.id.layoutTitle);
                                                                if (layoutTitle != null) {
                                                                    id = R.id.layoutVip;
                                                                    LinearLayout layoutVip = (LinearLayout) inflate.findViewById(R.id.layoutVip);
                                                                    if (layoutVip != null) {
                                                                        id = R.id.recycleViewServers;
                                                                        RecyclerView recycleViewServers = (RecyclerView) inflate.findViewById(R.id.recycleViewServers);
                                                                        if (recycleViewServers != null) {
                                                                            id = R.id.txtFree;
                                                                            TextView txtFree = (TextView) inflate.findViewById(R.id.txtFree);
                                                                            if (txtFree != null) {
                                                                                id = R.id.txtVip;
                                                                                TextView txtVip = (TextView) inflate.findViewById(R.id.txtVip);
                                                                                if (txtVip != null) {
                                                                                    id = R.id.underline_free;
                                                                                    LinearLayout underlineFree = (LinearLayout) inflate.findViewById(R.id.underline_free);
                                                                                    if (underlineFree != null) {
                                                                                        id = R.id.underline_vip;
                                                                                        LinearLayout underlineVip = (LinearLayout) inflate.findViewById(R.id.underline_vip);
                                                                                        if (underlineVip != null) {
                                                                                            // Reached only once all twenty-one lookups
                                                                                            // succeeded; the binding takes the root and the
                                                                                            // views in this fixed order.
                                                                                            binding = new ActivityServerListDiceBinding((RelativeLayout) inflate, btnChrome, btnFacebook, btnFree, btnInsta, btnTiktok, btnTwitter, btnVip, btnWhatsApp, btnYoutube, btnsnapchat, imgBack, layoutFree, layoutItems, layoutMenu, layoutTitle, layoutVip, recycleViewServers, txtFree, txtVip, underlineFree, underlineVip);
                                                                                            setContentView(binding.rootView);
                                                                                            // Created before the selection check below, which
                                                                                            // reads it on every comparison.
                                                                                            serverSelection = new ServerPreferences(this);
                                                                                            // Codes 2, 3 and 4 close the screen and switch to
                                                                                            // the VIP or free tab; MenuClickListener decides
                                                                                            // each code's action.
                                                                                            binding.imgBack.setOnClickListener(new MenuClickListener(2, this));
                                                                                            binding.btnVip.setOnClickListener(new MenuClickListener(3, this));
                                                                                            binding.btnFree.setOnClickListener(new MenuClickListener(4, this));
                                                                                            // Fetched once and shared by all four
                                                                                            // SocialAppClickListener instances.
                                                                                            PackageManager packageManager = getPackageManager();
                                                                                            // SocialAppClickListener and MenuClickListener
                                                                                            // number their actions separately, so a code means a
                                                                                            // different button in each: 0 here is the btnYoutube
                                                                                            // action, while MenuClickListener code 0 serves
                                                                                            // btnWhatsApp.
                                                                                            binding.btnYoutube.setOnClickListener(new SocialAppClickListener(0, this, packageManager));
                                                                                            binding.btnFacebook.setOnClickListener(new SocialAppClickListener(1, this, packageManager));
                                                                                            binding.btnTiktok.setOnClickListener(new SocialAppClickListener(2, this, packageManager));
                                                                                            binding.btnChrome.setOnClickListener(new MenuClickListener(5, this));
                                                                                            binding.btnInsta.setOnClickListener(new SocialAppClickListener(3, this, packageManager));
                                                                                            binding.btnTwitter.setOnClickListener(new MenuClickListener(6, this));
                                                                                            binding.btnWhatsApp.setOnClickListener(new MenuClickListener(0, this));
                                                                                            binding.btnsnapchat.setOnClickListener(new MenuClickListener(1, this));
                                                                                            // Marks the saved server as the selected one in the list
                                                                                            boolean uk = false;
                                                                                            boolean russia = false;
                                                                                            boolean japan = false;
                                                                                            boolean france = false;
                                                                                            boolean us = false;
                                                                                            boolean ukraine = false;
                                                                                            boolean vietnam = false;
                                                                                            boolean germany = false;
                                                                                            boolean korea = false;
                                                                                            boolean taiwan = false;
                                                                                            // At most one flag ends up true, because the chain
                                                                                            // stops at the first title that matches. If no title
                                                                                            // matches, or the saved title is null, all ten stay
                                                                                            // false. ignoreCase is false, so case must match
                                                                                            // exactly. loadServer is called again for each test,
                                                                                            // so a saved title of Russia costs ten reads.
                                                                                            if (StringsKt.equals(serverSelection != null ? serverSelection.loadServer().title : null, "Japan", false)) {
                                                                                                japan = true;
                                                                                            } else if (StringsKt.equals(serverSelection != null ? serverSelection.loadServer().title : null, "France", false)) {
                                                                                                france = true;
                                                                                            } else if (StringsKt.equals(serverSelection != null ? serverSelection.loadServer().title : null, "United States", false)) {
                                                                                                us = true;
                                                                                            } else if (StringsKt.equals(serverSelection != null ? serverSelection.loadServer().title : null, "Ukraine", false)) {
                                                                                                ukraine = true;
                                                                                            } else if (StringsKt.equals(serverSelection != null ? serverSelection.loadServer().title : null, "Vietnam", false)) {
                                                                                                vietnam = true;
                                                                                            } else if (StringsKt.equals(serverSelection != null ? serverSelection.loadServer().title : null, "Germany", false)) {
                                                                                                germany = true;
                                                                                            } else if (StringsKt.equals(serverSelection != null ? serverSelection.loadServer().title : null, "South Korea", false)) {
                                                                                                korea = true;
                                                                                            } else if (StringsKt.equals(serverSelection != null ? serverSelection.loadServer().title : null, "Taiwan", false)) {
                                                                                                taiwan = true;
                                                                                            } else if (StringsKt.equals(serverSelection != null ? serverSelection.loadServer().title : null, "United Kingdom", false)) {
                                                                                                uk = true;
                                                                                            } else {
                                                                                                // The last test assigns the comparison result
                                                                                                // directly, so a title outside the list leaves
                                                                                                // russia false as well.
                                                                                                russia = StringsKt.equals(serverSelection != null ? serverSelection.loadServer().title : null, "Russia", false);
                                                                                            }

                                                                                            // Debug output under the prefTesting tag showing the
                                                                                            // loaded title and four of the ten flags.
                                                                                            Log.d("prefTesting", "name : " +( serverSelection != null ? serverSelection.loadServer().title : null));
                                                                                            Log.d("prefTesting", "us : "+us);
                                                                                            Log.d("prefTesting", "japan : "+japan);
                                                                                            Log.d("prefTesting", "vietnam : "+vietnam);
                                                                                            Log.d("prefTesting", "russia : "+russia);
                                                                                            // This order fixes both display order and the index
                                                                                            // onItemSelected receives. Each entry pairs a title
                                                                                            // tested above with a flag drawable URI, a file name
                                                                                            // ending in .ovpn, two further strings and its
                                                                                            // selected flag.
                                                                                            ArrayList<AppInfo>  servers = new ArrayList<AppInfo>();
                                                                                            servers.add(new AppInfo("Japan", ResourceUtilsKt.resourceUri(R.drawable.flag_japan),"japan.ovpn","vpn","vpn",japan));
                                                                                            servers.add(new AppInfo("France", ResourceUtilsKt.resourceUri(R.drawable.flag_france),"france.ovpn","vpn","vpn",france));
                                                                                            servers.add(new AppInfo("United States", ResourceUtilsKt.resourceUri(R.drawable.flag_us),"us.ovpn","vpn","vpn",us));
                                                                                            servers.add(new AppInfo("Ukraine", ResourceUtilsKt.resourceUri(R.drawable.ukraine_flag), "ukraine.ovpn","vpn","vpn",ukraine));
                                                                                            servers.add(new AppInfo("Vietnam", ResourceUtilsKt.resourceUri(R.drawable.flag_vietnam),"vietnam.ovpn","vpn","vpn",vietnam));
                                                                                            servers.add(new AppInfo("Germany", ResourceUtilsKt.resourceUri(R.drawable.flag_germany),"germany.ovpn","vpn","vpn",germany));
                                                                                            // File names do not all follow the title: South
                                                                                            // Korea uses korea1.ovpn and the United States uses
                                                                                            // us.ovpn, so match on the file name rather than
                                                                                            // deriving it.
                                                                                            servers.add(new AppInfo("South Korea", ResourceUtilsKt.resourceUri(R.drawable.flag_korea),"korea1.ovpn","vpn","vpn",korea));
                                                                                            servers.add(new AppInfo("Taiwan", ResourceUtilsKt.resourceUri(R.drawable.flag_taiwan),"taiwan.ovpn","vpn","vpn",taiwan));
                                                                                            servers.add(new AppInfo("United Kingdom", ResourceUtilsKt.resourceUri(R.drawable.flag_uk),"uk.ovpn","vpn","vpn",uk));
                                                                                            // Unlike the other nine entries, this one's two
                                                                                            // trailing strings differ from the shared vpn pair.
                                                                                            servers.add(new AppInfo("Russia", ResourceUtilsKt.resourceUri(R.drawable.flag_russia),"russia.ovpn","freevpn4you","PASSWORD_PLACEHOLDER",russia));

                                                                                            // Kept in the field so onItemSelected can map an
                                                                                            // index back to its entry; the adapter receives the
                                                                                            // same list object.
                                                                                            serverLists = servers;
                                                                                            adapter = new ServerListAdapter(servers, this);
                                                                                            RecyclerView recyclerView = binding.recycleViewServers;
                                                                                            // false keeps the normal, non-reversed order.
                                                                                            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                                                                                            // Reads the same view from the binding again, so the
                                                                                            // adapter is set on the recycler that already has
                                                                                            // its layout manager.
                                                                                            recyclerView = binding.recycleViewServers;
                                                                                            recyclerView.setAdapter(adapter);
                                                                                            // Returning here skips the throw that closes the
                                                                                            // method.
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a lookup returned null; getResourceName turns the id of the first
        // missing view into its full resource name for the message.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Static accessor the listeners use to reach the views; it returns null if called before
     * onCreate assigns binding.
     */
    public static final ActivityServerListDiceBinding getBinding(ActivityServerList_dice activityServerList) {
        return activityServerList.binding;
    }

    /**
     * Receives the entry picked in onItemSelected, after it has been saved to preferences and
     * before the activity finishes.
     */
    public interface ServerSelectListener {
        void onServerSelected(AppInfo serverInfo);
    }
}
