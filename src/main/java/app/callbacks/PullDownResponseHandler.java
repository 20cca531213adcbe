/*
 * Handles the pull-down recommend response. It reads the code/msg/result envelope, decodes the
 * result as a list of recommend models, and appends them to the activity's model list. If a native
 * ad is loaded at that moment, it is inserted ahead of everything, and the adapter is notified
 * once. Whatever the outcome, it finally sets the activity's updated flag.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.valdario.launcher.activity.PullDownActivity;
import com.valdario.launcher.model.RecommendModel;
import com.valdario.launcher.model.ResponseModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.ResultHandler;
import app.util.Logger;

public class PullDownResponseHandler extends ResultHandler {
    public final PullDownActivity activity;

    public PullDownResponseHandler(PullDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        Logger.info("pull down :" + content);
        ResponseModel responseModel = new ResponseModel();
        try {
            JSONObject jsonObject = new JSONObject(content);
            responseModel.code = jsonObject.getInt("code");
            responseModel.msg = jsonObject.getString("msg");
            responseModel.result = jsonObject.getString("result");
        } catch (JSONException e) {
            // If the JSON is malformed or a key is missing, the exception is logged and success()
            // decides from the fields read so far.
            Logger.logException(e);
        }
        if (responseModel.success()) {
            Logger.info("success");
            Gson gson = new Gson();
            Type type = new PullDownRecommendListTypeToken(this).getType();
            // Gson gives null for a null result. A null or empty list leaves the model list and
            // adapter untouched.
            List<RecommendModel> recommends = gson.fromJson(responseModel.result, type);
            if (recommends != null && recommends.size() > 0) {
                // The new items are appended rather than replacing the list, so earlier entries
                // stay in front of them.
                PullDownActivity.getModels(activity).addAll(recommends);
                // A loaded native ad goes to the top of the list.
                if (PullDownActivity.getNativeAd(activity) != null && PullDownActivity.getNativeAd(activity).isAdLoaded()) {
                    RecommendModel recommendModel = new RecommendModel();
                    recommendModel.isAd = true;
                    recommendModel.ad = PullDownActivity.getNativeAd(activity);
                    // Example: with one earlier item and three new recommends, the list becomes
                    // the ad, then the earlier item, then the three.
                    PullDownActivity.getModels(activity).add(0, recommendModel);
                }
                PullDownActivity.getNotifyAdapter(activity).notifyDataSetChanged();
            }
        }
        // Set for any answer, as on failure. The ad listener adds its ad only after this flag is
        // set.
        PullDownActivity.setUpdated(activity, true);
    }

    @Override
    public void onFailure() {
        PullDownActivity.setUpdated(activity, true);
    }
}
