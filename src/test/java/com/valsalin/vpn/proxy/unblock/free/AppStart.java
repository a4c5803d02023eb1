/*
 * Drives the launched app step by step, keeping a stack of open screens so each step acts on
 * whichever is on top, then reports the final screen or dialog.
 */
package com.valsalin.vpn.proxy.unblock.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import speedtest.UploadSinkServer;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * The app's start (README): the manifest's launcher activity under Robolectric. -Dstart.steps
 * takes comma-separated steps: a view id name to click (on the shown dialog if there is one, else
 * on the screen), wait:MILLIS, back. After each step the screen that was started opens, and a
 * finished one gives way to the one below it. Prints
 * the texts that show and saves target/screens/start.png. The upload sink serves the speed test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Started before the app so the speed test finds a server; the finally block stops it even
        // when a step throws.
        HttpsServer sink = UploadSinkServer.start(8443, "target/speedtest.jks", "changeit".toCharArray());
        try {
            Context app = RuntimeEnvironment.getApplication();
            Activity screen = Screens.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            Screens.idle(10);
            // Stack with the top screen first; push puts a newly started screen on top.
            Deque<Activity> screens = new ArrayDeque<>(List.of(screen));
            for (String step : System.getProperty("start.steps", "").split(",")) {
                // An unset property splits to one blank entry, skipped, so no steps run.
                if (step.isBlank()) {
                    continue;
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The root is chosen before the step, so a dialog opening during a wait is drawn
                // only from the next step on.
                View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
                if (step.startsWith("wait:")) {
                    // wait:1000 gives about ten rounds of running queued work, drawing a frame and
                    // sleeping 100 ms.
                    long until = System.currentTimeMillis() + Long.parseLong(step.substring(5));
                    while (System.currentTimeMillis() < until) {
                        Screens.idle(100);
                        Screens.drawFrame(root);
                        Thread.sleep(100);
                    }
                } else if (step.equals("back")) {
                    screen.onBackPressed();
                } else {
                    Screens.click(root, step);
                }
                Activity next = Screens.next(screen);
                if (next != null) {
                    screens.push(next);
                }
                if (screens.size() > 1) {
                    // A lone screen is kept even when finishing; with more open, finished ones are
                    // dropped and the one below becomes the top.
                    screens.removeIf(Activity::isFinishing);
                }
                screen = screens.peek();
                System.out.println("step " + step + " -> " + screen.getClass().getSimpleName());
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            View shown = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
            // "(dialog)" marks that the texts and picture come from a shown dialog rather than the
            // screen.
            System.out.println("screen: " + screen.getClass().getSimpleName() + (shown != screen.getWindow().getDecorView() ? " (dialog)" : ""));
            System.out.println("texts: " + Screens.texts(shown));
            System.out.println("picture: " + Screens.savePng(shown, "start").getAbsolutePath());
        } finally {
            sink.stop(0);
        }
    }
}
