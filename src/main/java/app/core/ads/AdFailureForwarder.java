/*
 * Adapts the Google AdListener to the app's own AdLoader.AdListener by forwarding only load
 * failures and their error code.
 */
package app.core.ads;

import com.google.android.gms.ads.AdListener;

public final class AdFailureForwarder extends AdListener {
    public final AdLoader.AdListener listener;

    public AdFailureForwarder(AdLoader.AdListener adListener) {
        listener = adListener;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        listener.onAdFailedToLoad(errorCode);
    }
}
