/*
 * Shared helpers for the Robolectric tests. They advance the paused main looper, start activities
 * from intents, click views by resource id name, and collect visible texts. They also run Room
 * queries off the main thread, poll conditions, clear static app state and draw views to PNG files
 * under target. click idles briefly so that work it posts runs before asserts. await mixes looper
 * idling with real sleeps so background threads can finish. Tests call reset both before and after
 * each test.
 */
package com.valsalin.vpn.proxy.unblock.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsalin.vpn.proxy.unblock.free.database.RoomDBDatabase_dice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.history.data.VpnDao;
import app.vpn.ads.InterstitialAdHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Test helpers: start screens as the app starts them, read their texts, save them as PNG. */
public final class Screens {
    public static void idle(long millis) {
        // Moves the paused main looper's clock ahead by millis and runs every task that falls due,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Builds and shows the activity that the given intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must carry an explicit component; the class is loaded by name so that any
        // activity type can be built.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that the activity started last, shown; null when it started none. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // An implicit intent, such as viewing a link, has no component and gives null instead of a
        // failed start.
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /** Clicks the view with this id name; "android:button1" names a framework id. */
    public static void click(View root, String idName) {
        // "android:" is eight characters, so substring(8) leaves the bare name: "android:button1"
        // looks up "button1" among framework ids. Other names resolve in the app's package. An
        // unknown name gives id 0, findViewById finds nothing, and the click throws.
        int id = idName.startsWith("android:") ? root.getResources().getIdentifier(idName.substring(8), "id", "android")
                : root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        root.findViewById(id).performClick();
        // Ten milliseconds lets work posted by the click run before the caller asserts.
        idle(10);
    }

    /** Texts of the shown TextViews (buttons included), in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view is skipped together with all its children; both INVISIBLE and GONE count
        // as hidden.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Runs a call off the main thread, as Room wants its queries, and returns its result. */
    public static <T> T offMain(Callable<T> call) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // The ten-second limit turns a stuck query into a TimeoutException rather than a hung
            // test. A new executor per call leaves no thread behind.
            return executor.submit(call).get(10, TimeUnit.SECONDS);
        } finally {
            executor.shutdown();
        }
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked first, so one that already holds returns without idling.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            idle(50);
            // The real sleep gives background threads time, which looper idling alone does not.
            Thread.sleep(20);
        }
    }

    public static VpnDao dao() {
        // Goes through the app's database accessor, whose static instance reset closes and clears
        // between tests.
        return RoomDBDatabase_dice.getInstance(RuntimeEnvironment.getApplication()).getVpnDao();
    }

    /** Forgets the state that the app keeps in static fields between tests. */
    public static void reset() {
        // The open database is closed before the field is cleared. Otherwise the next test would
        // get the previous test's instance.
        if (RoomDBDatabase_dice.instance != null) {
            RoomDBDatabase_dice.instance.close();
            RoomDBDatabase_dice.instance = null;
        }
        InterstitialAdHolder.interstitialAd = null;
        // The static listener may still point at an activity from an earlier test.
        ActivityServerList_dice.selectListener = null;
    }

    /** Draws one frame of the view, as the screen would; a pager's smooth scroll moves on in it. */
    public static Bitmap drawFrame(View view) {
        // A zero-sized view still gets a 1 by 1 bitmap, because createBitmap rejects zero
        // dimensions.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static File savePng(View view, String name) throws Exception {
        Bitmap bitmap = drawFrame(view);
        // The path is relative to the working directory; mkdirs creates target/screens on first
        // use.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
