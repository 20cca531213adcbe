/*
 * Parses the lucky box reply: the outer JSON gives code, msg and result, and on success Gson reads
 * result as a list of RecommendModel. Only the first item is used. When it has a package name, it
 * is stored on the activity and the pending-data flag is cleared. Failures, empty lists and
 * unusable items only log or return, leaving the flag as it was.
 */
package app.callbacks;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valdario.launcher.activity.LuckyBoxActivity;
import com.valdario.launcher.model.RecommendModel;
import com.valdario.launcher.model.ResponseModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.ResultHandler;
import app.util.Logger;

public class LuckyBoxDataCallback extends ResultHandler {

    public final LuckyBoxActivity activity;

    public LuckyBoxDataCallback(LuckyBoxActivity luckyBoxActivity) {
        this.activity = luckyBoxActivity;
    }

    @Override
    public void onSuccess(String content) {
        Logger.info("luckybox -->" + content);
        ResponseModel responseModel = new ResponseModel();
        try {
            JSONObject jsonObject = new JSONObject(content);
            responseModel.code = jsonObject.getInt("code");
            responseModel.msg = jsonObject.getString("msg");
            responseModel.result = jsonObject.getString("result");
        } catch (JSONException e) {
            Logger.logException(e);
        }
        if (responseModel.success()) {
            Logger.info("success");
            Gson gson = new Gson();
            // The type token supplies List<RecommendModel> so that Gson builds typed items; a null
            // result string yields null, which the check below treats as no data.
            List<RecommendModel> items = gson.fromJson(responseModel.result,
                    new RecommendListTypeToken(this).getType());
            if (items != null && items.size() > 0) {
                RecommendModel recommend = items.get(0);
                // A null first item or one without pkgName ends handling; later items are not
                // tried.
                if (recommend == null || TextUtils.isEmpty(recommend.pkgName)) {
                    return;
                }
                Logger.debug("luckybox --> " + recommend.pkgName);
                LuckyBoxActivity.setRecommendModel(this.activity, recommend);
                LuckyBoxActivity.setDataPending(this.activity, false);
            }
        }
    }

    @Override
    public void onFailure() {
        Logger.info("luckybox --> load data fail");
    }
}
