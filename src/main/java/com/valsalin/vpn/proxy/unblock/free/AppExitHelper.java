/*
 * Ends the app by killing its own process; no lifecycle callbacks run afterwards.
 */
package com.valsalin.vpn.proxy.unblock.free;

import android.os.Process;

/**
 * Back on the splash ends the app: the process is killed, with every screen in it.
 */
public final class AppExitHelper {
    public static void handleBack() {
        Process.killProcess(Process.myPid());
    }
}
