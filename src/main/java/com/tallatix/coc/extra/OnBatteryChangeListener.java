/*
 * The level arrives as a percent whenever the broadcast carried a positive scale.
 */
package com.tallatix.coc.extra;

/**
 * Told by BatteryReceiver of each battery change, level and status as text.
 */
public interface OnBatteryChangeListener {

    void onBatteryChange(String level, String status);
}
