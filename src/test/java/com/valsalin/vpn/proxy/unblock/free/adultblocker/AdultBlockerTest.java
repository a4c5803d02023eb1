/*
 * Covers the adult blocker screen and its dialogs. The blocked-history list supports
 * tick-to-select and delete. Guide dialogs page a ViewPager on Next clicks and on a
 * PAGE_STEP_MILLIS timer. Their buttons open a security app, settings or power screens, or toast
 * when nothing resolves. History rows are inserted off the main thread through the DAO, and the
 * list is then awaited. Each paging step goes through settle, which idles the looper and then
 * draws the dialog.
 */
package com.valsalin.vpn.proxy.unblock.free.adultblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valsalin.vpn.proxy.unblock.free.R;
import com.valsalin.vpn.proxy.unblock.free.Screens;
import com.valsalin.vpn.proxy.unblock.free.util.PowerSettingsIntents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.vpn.model.BlockedHistory;

/** The blocked history and the device guide dialogs. */
@RunWith(RobolectricTestRunner.class)
public class AdultBlockerTest {
    private ActivityAdultBlocker screen;

    @Before
    public void open() {
        Screens.reset();
        screen = Robolectric.buildActivity(ActivityAdultBlocker.class).setup().get();
    }

    @After
    public void reset() {
        Screens.reset();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void historyShowsRowsAndDeletesTheTickedOnes() throws Exception {
        Screens.offMain(() -> {
            // Two rows with different packages, reasons and timestamps. The list is newest first,
            // so row "a", with the smaller timestamp, ends up as child 1.
            Screens.dao().insertHistory(new BlockedHistory("a", "com.android.chrome", "URL", "www.xhamster.com", "xhamster.com/v", "1700000000000", false, false));
            Screens.dao().insertHistory(new BlockedHistory("b", "com.sec.android.app.sbrowser", "Keyword", "www.example.com", "example.com/blonde", "1700000000001", false, false));
            return null;
        });
        RecyclerView list = screen.findViewById(R.id.recyclerHistory);
        Screens.await(() -> list.getChildCount() == 2);
        View chrome = list.getChildAt(1);
        // The row shows a readable app label rather than the package name.
        assertEquals("Google Chrome", text(chrome, R.id.txt_blocked_from));
        assertEquals("www.xhamster.com", text(chrome, R.id.txt_data_title));
        assertEquals("xhamster.com/v", text(chrome, R.id.txt_data));
        assertEquals("URL", text(chrome, R.id.txt_blocked_by));
        // The expected date is formatted from the same millisecond value as day/month/year in the
        // test's default time zone.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(1700000000000L)), text(chrome, R.id.txt_date));
        assertEquals("Samsung Browser", text(list.getChildAt(0), R.id.txt_blocked_from));

        // Each click toggles the tick. The delete button shows while a row is ticked and hides
        // again when it is unticked.
        chrome.performClick();
        assertEquals(View.VISIBLE, chrome.findViewById(R.id.img_tick).getVisibility());
        assertEquals(View.VISIBLE, screen.deleteButton.getVisibility());
        chrome.performClick();
        assertEquals(View.GONE, screen.deleteButton.getVisibility());
        // The row is ticked once more, then deleted.
        chrome.performClick();
        screen.deleteButton.performClick();
        Screens.await(() -> list.getChildCount() == 1);
        assertEquals("Samsung Browser", text(list.getChildAt(0), R.id.txt_blocked_from));
        // A delete for "b" that removes one row shows the screen left that row alone and removed
        // only the ticked one.
        assertEquals(1, (int) Screens.offMain(() -> Screens.dao().deleteHistory(new BlockedHistory("b", "", "", "", "", "", false, false))));
    }

    private Dialog open(String button) {
        Screens.click(screen.getWindow().getDecorView(), button);
        // Robolectric's latest dialog is the one the click just opened.
        Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static View view(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Lets the pager's smooth scroll end: the time passes, then a frame is drawn. */
    private static void settle(Dialog dialog, long millis) {
        Screens.idle(millis);
        Screens.drawFrame(view(dialog));
    }

    private static void next(Dialog dialog) {
        Screens.click(view(dialog), "btnNext");
        settle(dialog, 600);
    }

    private static int page(Dialog dialog) {
        return ((ViewPager) dialog.findViewById(R.id.viewPager)).getCurrentItem();
    }

    @Test
    public void securityGuidePagesOnClicksAndTimeAndOpensTheSecurityApp() {
        ComponentName security = new ComponentName("com.miui.securitycenter", "com.miui.securitycenter.Main");
        // A launcher entry for the security package lets Open find something to start at the end
        // of the guide.
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(security);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(security, launcher);
        Dialog dialog = open("btnMiuiGuide");
        assertEquals(dialog, screen.autoStartDialog);
        assertEquals("Open Security App in your SmartPhone", text(view(dialog), R.id.subTitle));
        // a Next click moves on from the page the pager last reported, so the first one stays
        next(dialog);
        assertEquals(0, page(dialog));
        next(dialog);
        assertEquals(1, page(dialog));
        assertEquals("Security App", text(view(dialog), R.id.subTitle));
        // Two timer steps plus 600 ms advance the pager by only one page, here from 1 to 2.
        settle(dialog, 2 * ActivityAdultBlocker.PAGE_STEP_MILLIS + 600);
        assertEquals(2, page(dialog));
        assertEquals("Go to Settings on Top", text(view(dialog), R.id.subTitle));
        // Next is clicked until the last page, 5. The cap of 12 clicks makes a stuck pager fail
        // the assert instead of looping forever.
        for (int i = 0; i < 12 && page(dialog) < 5; i++) {
            next(dialog);
        }
        assertEquals(5, page(dialog));
        assertEquals("Enable Fast VPN App", text(view(dialog), R.id.subTitle));
        // On the last page Open is visible; clicking it closes the dialog and starts the security
        // app.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnOpen).getVisibility());
        Screens.click(view(dialog), "btnOpen");
        assertFalse(dialog.isShowing());
        assertEquals("com.miui.securitycenter", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void settingsGuideWrapsAndFallsBackToAToast() {
        Dialog dialog = open("btnSettingsGuide");
        assertEquals("Open Settings of your Smartphone", text(view(dialog), R.id.subTitle));
        next(dialog);
        next(dialog);
        assertEquals("Disable Fast VPN App", text(view(dialog), R.id.subTitle));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layoutButtons).getVisibility());
        // Further Next clicks wrap around to the first page.
        next(dialog);
        next(dialog);
        assertEquals(0, page(dialog));

        // With checkActivities on, starting an intent that nothing resolves throws, so the
        // settings start fails and the screen falls back to a toast.
        shadowOf(screen.getApplication()).checkActivities(true);
        Screens.click(view(dialog), "btnOpen");
        assertFalse(dialog.isShowing());
        assertEquals("Unable to open. Open settings manually", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipeUpGuideStopsPagingWhenClosed() {
        Dialog dialog = open("btnSwipeGuide");
        assertEquals(dialog, screen.dialog);
        // The swipe guide pages on its own: after two timer steps plus settling it is on page 1.
        settle(dialog, 2 * ActivityAdultBlocker.PAGE_STEP_MILLIS + 600);
        assertEquals(1, page(dialog));
        assertEquals("Swipe Up", text(view(dialog), R.id.subTitle));
        Screens.click(view(dialog), "btnCancel");
        assertFalse(dialog.isShowing());
        // Four more steps after Cancel leave the page unchanged, so closing the dialog stopped its
        // timer.
        Screens.idle(4 * ActivityAdultBlocker.PAGE_STEP_MILLIS);
        assertEquals(1, page(dialog));
    }

    @Test
    public void batteryDialogOpensPowerSettingsOrTheSamsungScreen() {
        Dialog dialog = open("btnBattery");
        // No power-settings intent resolves yet, so Open closes the dialog, starts nothing and
        // toasts.
        Screens.click(view(dialog), "btnOpen");
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Unable to open. You need to open manually", ShadowToast.getTextOfLatestToast());
        // The count is kept to prove that the successful open below adds no toast.
        int toasts = ShadowToast.shownToastCount();

        // with every settings screen there, the first one opens alone and no toast follows
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new android.content.pm.ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "Battery";
        for (Intent intent : PowerSettingsIntents.intents) {
            shadowOf(screen.getPackageManager()).addResolveInfoForIntent(intent, settings);
        }
        dialog = open("btnBattery");
        Screens.click(view(dialog), "btnOpen");
        assertFalse(dialog.isShowing());
        assertEquals(PowerSettingsIntents.intents.get(0).getAction(), shadowOf(screen).getNextStartedActivity().getAction());
        // The second null shows that only the first intent was started, not every one that
        // resolves.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Changing the static manufacturer field switches Open to a manufacturer-specific package
        // for the rest of this test.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "samsung");
        dialog = open("btnBattery");
        Screens.click(view(dialog), "btnOpen");
        assertEquals("com.samsung.android.lool", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
        dialog = open("btnBattery");
        // Cancel by itself closes the dialog.
        Screens.click(view(dialog), "btnCancel");
        assertFalse(dialog.isShowing());
    }
}
