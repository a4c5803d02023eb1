/*
 * Two fixed intents, in order: the battery optimization settings list, then the power usage
 * summary.
 */
package com.valsalin.vpn.proxy.unblock.free.util;

import android.content.Intent;
import android.provider.Settings;

import java.util.Arrays;
import java.util.List;

/**
 * The standard settings screens where a user can let the app run in the background.
 */
public final class PowerSettingsIntents {
    /**
     * Arrays.asList is fixed-size: add and remove throw.
     */
    public static final List<Intent> intents = Arrays.asList(
            new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS),
            new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
}
