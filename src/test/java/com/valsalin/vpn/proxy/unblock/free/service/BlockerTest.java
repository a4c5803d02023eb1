/*
 * Robolectric tests for the blocker's permissions screen and its accessibility service. The screen
 * tests set the two grants: accessibility through secure settings and overlay through
 * ShadowSettings. They then build ActivityPermissions_dice and check where it went next and what
 * it stored under prefBlocker. The service tests seed the blocklist through Screens.dao(), write
 * the isEnabled flag, connect a MyAccessibilityService_dice and feed it browser events built
 * around a fake URL bar node. They then check the overlay and the saved BlockedHistory rows.
 */
package com.valsalin.vpn.proxy.unblock.free.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.valsalin.vpn.proxy.unblock.free.ActivitySplash_dice;
import com.valsalin.vpn.proxy.unblock.free.R;
import com.valsalin.vpn.proxy.unblock.free.Screens;
import com.valsalin.vpn.proxy.unblock.free.adultblocker.ActivityAdultBlocker;
import com.valsalin.vpn.proxy.unblock.free.adultblocker.ActivityPermissions_dice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityRecord;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import app.vpn.model.BlockedHistory;
import app.vpn.model.BlocklistEntry;

/** The permissions screen and the blocker service with its overlay. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUrlBarNode.class)
public class BlockerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void reset() {
        Screens.reset();
    }

    /**
     * Lists this app's service second, after a foreign entry, in the colon-separated
     * ENABLED_ACCESSIBILITY_SERVICES value, so the screen must find it inside a list.
     */
    private void grantAccessibility() {
        ContentResolver resolver = app.getContentResolver();
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "other/x.Y:com.valsalin.vpn.proxy.unblock.free/com.valsalin.vpn.proxy.unblock.free.service.MyAccessibilityService_dice");
    }

    /**
     * getNextStartedActivity takes the oldest recorded start off the queue, or gives null when
     * there is none, so a screen that started nothing fails here with a NullPointerException.
     */
    private String nextScreen(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void bothGrantsStoreTheFlagAndGoOn() {
        grantAccessibility();
        ShadowSettings.setCanDrawOverlays(true);
        // With fromEntry set, the screen goes on to ActivitySplash_dice; without it, as in the
        // next test, it goes to ActivityAdultBlocker.
        Intent entry = new Intent(app, ActivityPermissions_dice.class).putExtra("fromEntry", true);
        // setup() runs create, start and resume; both grants are already in place, so the screen
        // stores the flag and moves on without a click.
        ActivityPermissions_dice screen = Robolectric.buildActivity(ActivityPermissions_dice.class, entry).setup().get();
        assertTrue(app.getSharedPreferences("prefBlocker", 0).getBoolean("isEnabled", false));
        assertEquals(ActivitySplash_dice.class.getName(), nextScreen(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void missingOverlayStaysUntilItsResultComesBackGranted() {
        grantAccessibility();
        ActivityPermissions_dice screen = Robolectric.buildActivity(ActivityPermissions_dice.class).setup().get();
        assertEquals("Enabled", screen.accessibilityButton.getText().toString());
        assertFalse(screen.accessibilityButton.isEnabled());
        assertFalse(screen.isFinishing());
        assertFalse(app.getSharedPreferences("prefBlocker", 0).getBoolean("isEnabled", false));

        screen.overlayButton.performClick();
        // Robolectric records startActivityForResult instead of running it, so the request is read
        // back and answered by hand.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        assertEquals("package:" + app.getPackageName(), request.getDataString());
        // The overlay grant is switched on before RESULT_OK comes back, as after the user returns
        // from the system screen.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("Enabled", screen.overlayButton.getText().toString());
        assertEquals(ActivityAdultBlocker.class.getName(), nextScreen(screen));
        assertTrue(screen.isFinishing());
    }

    private MyAccessibilityService_dice connectService(boolean enabled) throws Exception {
        // Seeds one URL entry and one keyword entry only while no URL entry exists, so a second
        // call in one test adds no duplicates.
        if (Screens.offMain(() -> Screens.dao().getBlocklistByType("url").isEmpty())) Screens.offMain(() -> {
            Screens.dao().insertBlocklist(new BlocklistEntry("www.xhamster.com", "url"));
            Screens.dao().insertBlocklist(new BlocklistEntry("blonde", "keyword"));
            return null;
        });
        app.getSharedPreferences("prefBlocker", 0).edit().putBoolean("isEnabled", enabled).apply();
        MyAccessibilityService_dice service = Robolectric.buildService(MyAccessibilityService_dice.class).create().get();
        // create() runs only onCreate; nothing binds an accessibility service in the test, so
        // onServiceConnected is called by hand.
        service.onServiceConnected();
        return service;
    }

    /** A window-content event from the browser whose URL bar holds the address. */
    private static AccessibilityEvent browserEvent(String browser, String urlBarId, String address) {
        // The node the service is expected to find under the event's source: it has the browser's
        // own URL bar view id and holds the address as text.
        AccessibilityNodeInfo urlBar = AccessibilityNodeInfo.obtain();
        urlBar.setViewIdResourceName(urlBarId);
        urlBar.setText(address);
        AccessibilityNodeInfo window = AccessibilityNodeInfo.obtain();
        ((ShadowUrlBarNode) Shadow.extract(window)).addChild(urlBar);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        event.setPackageName(browser);
        ((ShadowAccessibilityRecord) Shadow.extract(event)).setSourceNode(window);
        return event;
    }

    private static AccessibilityEvent chrome(String address) {
        return browserEvent("com.android.chrome", "com.android.chrome:id/url_bar", address);
    }

    private List<BlockedHistory> savedRows(int expected) throws Exception {
        List<BlockedHistory> rows = new ArrayList<>();
        // Each list the history LiveData emits replaces the previous one, so rows always mirrors
        // the latest full table.
        Screens.dao().getAllHistory().observeForever(list -> {
            rows.clear();
            rows.addAll(list);
        });
        // The condition holds only with exactly the expected count, so a duplicate or unexpected
        // save keeps it from being met.
        Screens.await(() -> rows.size() == expected);
        return rows;
    }

    @Test
    public void blockedUrlAndKeywordSaveRowsAndShowTheOverlay() throws Exception {
        MyAccessibilityService_dice service = connectService(true);
        service.onAccessibilityEvent(chrome("xhamster.com/videos/1"));
        Screens.idle(10);
        assertTrue(service.overlayContainer.isAttachedToWindow());
        List<BlockedHistory> rows = savedRows(1);
        assertEquals("com.android.chrome", rows.get(0).browser);
        assertEquals("URL", rows.get(0).blockedBy);
        assertEquals("www.xhamster.com", rows.get(0).website);
        assertEquals("xhamster.com/videos/1", rows.get(0).url);

        // its Back button removes the overlay and goes back
        Button back = service.overlayContainer.findViewById(R.id.btnBack);
        // Back must both detach the overlay and perform exactly one GLOBAL_ACTION_BACK.
        back.performClick();
        assertFalse(service.overlayContainer.isAttachedToWindow());
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());

        service.onAccessibilityEvent(browserEvent("org.mozilla.firefox", "org.mozilla.firefox:id/mozac_browser_toolbar_url_view", "example.com/blonde-pics"));
        Screens.idle(10);
        assertTrue(service.overlayContainer.isAttachedToWindow());
        rows = savedRows(2);
        // The test does not rely on row order, so the keyword row is picked by blockedBy.
        BlockedHistory keyword = rows.get(0).blockedBy.equals("Keyword") ? rows.get(0) : rows.get(1);
        assertEquals("Keyword", keyword.blockedBy);
        assertEquals("org.mozilla.firefox", keyword.browser);
        assertEquals("www.example.com", keyword.website);
    }

    @Test
    public void cleanRepeatedOrDisabledAddressesAreLetThrough() throws Exception {
        MyAccessibilityService_dice service = connectService(true);
        service.onAccessibilityEvent(chrome("example.com/news"));
        Screens.idle(10);
        service.onAccessibilityEvent(chrome("not an address"));
        Screens.idle(10);
        assertFalse(service.overlayContainer.isAttachedToWindow());

        service.onAccessibilityEvent(chrome("xhamster.com/a"));
        Screens.idle(10);
        service.overlayContainer.findViewById(R.id.btnBack).performClick();
        // The same address right after Back is let through, with no overlay and still one saved
        // row.
        service.onAccessibilityEvent(chrome("xhamster.com/a"));
        Screens.idle(10);
        assertFalse(service.overlayContainer.isAttachedToWindow());
        savedRows(1);

        // The URL entry already exists, so nothing is seeded again; with isEnabled false, a
        // blocked address is neither shown nor saved.
        MyAccessibilityService_dice disabled = connectService(false);
        disabled.onAccessibilityEvent(chrome("xhamster.com/b"));
        Screens.idle(10);
        assertFalse(disabled.overlayContainer.isAttachedToWindow());
        savedRows(1);
    }
}
