/*
 * Native ad callback for the pull-down list. A loaded ad is wrapped in a recommend model, placed
 * at the top of the list, and the adapter is notified. Load failures take no action.
 */
package app.callbacks;

import com.valdario.launcher.activity.PullDownActivity;
import com.valdario.launcher.model.RecommendModel;

import app.core.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class PullDownAdListener implements AdLoader.AdListener {
    public final PullDownActivity activity;

    public PullDownAdListener(PullDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(UnifiedNativeAd googleAd) {
        if (googleAd == null) {
            return;
        }
        // Until the recommend response handler has set the updated flag, the ad is dropped, not
        // kept for later.
        if (!PullDownActivity.isUpdated(activity)) {
            return;
        }
        RecommendModel recommendModel = new RecommendModel();
        recommendModel.isGoogleAd = true;
        recommendModel.googleAd = googleAd;
        // It is inserted at index 0, so it sits above any native ad the response handler placed
        // there earlier.
        PullDownActivity.getModels(activity).add(0, recommendModel);
        PullDownActivity.getNotifyAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
