// Stand-in for the Google Mobile Ads service, which is not rebuilt; it fills no ad.
package com.google.android.gms.ads;

/** The size of a banner AdView. */
public final class AdSize {
    /**
     * It carries no width or height here, while the library's BANNER is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
