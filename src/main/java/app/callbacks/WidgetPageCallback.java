/*
 * Handles the banner list reply for BannerWidget. A successful reply with a non-empty list
 * replaces the widget's banners, refreshes the adapter, requests a native ad and stamps
 * lastRefreshTime with the current time. A parse error, an unsuccessful code or a failed request
 * resets lastRefreshTime to 0, so the next refreshBanners call requests the list again.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.valdario.launcher.model.BannerRecommModel;
import com.valdario.launcher.model.ResponseModel;

import java.util.List;

import org.json.JSONObject;

import app.http.ResultHandler;
import app.util.Logger;

public class WidgetPageCallback extends ResultHandler {

    public final BannerWidget bannerWidget;

    public WidgetPageCallback(BannerWidget banners) {
        this.bannerWidget = banners;
    }

    @Override
    public void onSuccess(String content) {
        Logger.info("widget page content:=" + content);
        ResponseModel responseModel = new ResponseModel();
        try {
            JSONObject jsonObject = new JSONObject(content);
            responseModel.code = jsonObject.getInt("code");
            responseModel.msg = jsonObject.getString("msg");
            responseModel.result = jsonObject.getString("result");
        } catch (Exception e) {
            e.printStackTrace();
            // This reset happens before success() is checked, so a partly parsed reply can still
            // be handled below.
            BannerWidget.setLastRefreshTime(this.bannerWidget, 0L);
        }
        if (responseModel.success()) {
            Gson gson = new Gson();
            List<BannerRecommModel> banners = gson.fromJson(responseModel.result,
                    new BannerListTypeToken(this).getType());
            // A successful reply with a null or empty list changes nothing and keeps the old
            // banners and timestamp.
            if (banners != null && banners.size() > 0) {
                BannerWidget.getBanners(this.bannerWidget).clear();
                BannerWidget.getBanners(this.bannerWidget).addAll(banners);
                BannerWidget.getAdapter(this.bannerWidget).notifyDataSetChanged();
                // The ad is requested after the new list is in place, because addNativeAd reads
                // the list's last entry.
                this.bannerWidget.loadNativeAds();
                BannerWidget.setLastRefreshTime(this.bannerWidget, System.currentTimeMillis());
            }
        } else {
            BannerWidget.setLastRefreshTime(this.bannerWidget, 0L);
        }
    }

    @Override
    public void onFailure() {
        BannerWidget.setLastRefreshTime(this.bannerWidget, 0L);
    }
}
