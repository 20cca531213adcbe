// Stand-in for the Google Mobile Ads service, which is not rebuilt; it fills no ad.
package com.google.android.gms.ads.reward;

/** The reward of a watched video; never handed out here. */
public interface RewardItem {
    String getType();

    int getAmount();
}
