/*
 * Turns each battery change broadcast into a percentage and a status code for the one listener
 * given at construction. Callers register it with the filter from getFilter().
 */
package com.tallatix.coc.extra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Registered by the lock-screen hosts with getFilter(); hands each battery change to the listener
 * as the charge in percent and the BatteryManager status code.
 */
public class BatteryReceiver extends BroadcastReceiver {

    private final OnBatteryChangeListener listener;

    public BatteryReceiver(OnBatteryChangeListener listener) {
        this.listener = listener;
    }

    public static IntentFilter getFilter() {
        return new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // EXTRA_LEVEL counts out of EXTRA_SCALE, so scaling gives a percent: level 45 on scale 50
        // gives 90. A scale of 0 or less skips the division and passes the raw level on.
        if (scale > 0) {
            level = level * 100 / scale;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // Both values go out as decimal strings.
        listener.onBatteryChange(String.valueOf(level), String.valueOf(status));
    }
}
