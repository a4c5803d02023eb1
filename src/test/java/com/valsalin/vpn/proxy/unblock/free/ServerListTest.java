/*
 * Checks the server list screen. It covers the rows and their tick mark, and saving a tapped
 * server to ServerPreferences while telling the static selectListener. It also covers the Free and
 * VIP tabs, closing without saving, and the app shortcut buttons that launch installed packages or
 * toast. Packages are made to look installed through the shadow PackageManager. Each test starts
 * from Screens.reset and a freshly set up screen.
 */
package com.valsalin.vpn.proxy.unblock.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.vpn.ads.ServerPreferences;
import app.vpn.model.AppInfo;

/** The server list and its app shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class ServerListTest {
    private ActivityServerList_dice screen;

    @Before
    public void open() {
        Screens.reset();
        screen = Robolectric.buildActivity(ActivityServerList_dice.class).setup().get();
    }

    @After
    public void reset() {
        Screens.reset();
    }

    private static List<String> ticked(ActivityServerList_dice screen) {
        // Only rows the RecyclerView has laid out as child views are read; for each, a visible
        // tick image adds its country text.
        RecyclerView list = screen.binding.recycleViewServers;
        List<String> ticked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.img_checked).getVisibility() == View.VISIBLE) {
                ticked.add(((TextView) row.findViewById(R.id.countryTv)).getText().toString());
            }
        }
        return ticked;
    }

    @Test
    public void tapSavesTheServerTellsTheListenerAndCloses() {
        // Ten servers, the last at index 9. Before any choice is saved, the tick sits on the
        // default row.
        assertEquals(10, screen.adapter.getItemCount());
        assertEquals("Russia", screen.serverLists.get(9).title);
        assertEquals(List.of("Japan"), ticked(screen));
        AppInfo[] told = new AppInfo[1];
        // The static listener is replaced by a lambda that records what the screen reports; the
        // one-element array lets the lambda write its result.
        ActivityServerList_dice.selectListener = server -> told[0] = server;

        // Clicking the third laid-out row selects it, tells the listener, saves it and finishes
        // the screen.
        screen.binding.recycleViewServers.getChildAt(2).performClick();
        assertEquals("United States", told[0].title);
        assertTrue(screen.isFinishing());
        AppInfo saved = new ServerPreferences(screen).loadServer();
        assertEquals("United States", saved.title);
        // The saved record keeps the server's .ovpn name in its iconUrl field.
        assertEquals("us.ovpn", saved.iconUrl);

        // A new screen reads the saved server back, so the tick has moved off the default row.
        ActivityServerList_dice again = Robolectric.buildActivity(ActivityServerList_dice.class).setup().get();
        assertEquals(List.of("United States"), ticked(again));
    }

    @Test
    public void tabsSwapPanelsAndBackClosesWithoutSaving() {
        // A tab shows its own panel, hides the other, and marks itself with the underline and
        // primary color; tapping Free reverses all of this.
        screen.binding.btnVip.performClick();
        assertEquals(View.VISIBLE, screen.binding.layoutVip.getVisibility());
        assertEquals(View.GONE, screen.binding.layoutFree.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.underlineVip.getVisibility());
        assertEquals(ContextCompat.getColor(screen, R.color.primaryColor), screen.binding.txtVip.getCurrentTextColor());
        screen.binding.btnFree.performClick();
        assertEquals(View.VISIBLE, screen.binding.layoutFree.getVisibility());
        assertEquals(View.GONE, screen.binding.underlineVip.getVisibility());
        assertEquals(ContextCompat.getColor(screen, R.color.txt_unselected), screen.binding.txtVip.getCurrentTextColor());

        screen.binding.imgBack.performClick();
        assertTrue(screen.isFinishing());
        // Leaving by back stores no server country key.
        assertNull(new ServerPreferences(screen).preferences.getString("server_country", null));
    }

    private void install(String packageName) {
        // Registers a launcher activity with a MAIN and LAUNCHER filter, so the package appears
        // installed and has something to launch.
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void shortcutsOpenInstalledAppsOrToast() throws Exception {
        // With nothing installed yet, the shortcut toasts and starts nothing.
        screen.binding.btnWhatsApp.performClick();
        assertEquals("Application is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        install("com.whatsapp");
        screen.binding.btnWhatsApp.performClick();
        assertEquals("com.whatsapp", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());

        install("com.instagram.android");
        screen.binding.btnInsta.performClick();
        assertEquals("com.instagram.android", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
        // Installing one package does not make the others resolve.
        screen.binding.btnTiktok.performClick();
        assertEquals("Application is not installed", ShadowToast.getTextOfLatestToast());

        // installed, but with nothing to launch
        PackageInfo snapchat = new PackageInfo();
        snapchat.packageName = "com.snapchat.android";
        // The package is present but has no activities, so its shortcut takes a path whose toast
        // text differs from the not-installed one.
        shadowOf(screen.getPackageManager()).installPackage(snapchat);
        screen.binding.btnsnapchat.performClick();
        assertEquals(" Error : Application is not installed", ShadowToast.getTextOfLatestToast());
    }
}
