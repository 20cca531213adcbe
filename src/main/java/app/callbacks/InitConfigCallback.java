/*
 * Handles the init config reply. The body is parsed into code, msg and result, and on success
 * result is parsed again as JSON to read gameUrl, which is stored in PreferenceStore when not
 * empty. An unsuccessful code or a failed request only logs an error.
 */
package app.callbacks;

import android.text.TextUtils;

import com.valdario.launcher.activity.LoadActivity;
import com.valdario.launcher.model.ResponseModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.ResultHandler;
import app.util.PreferenceStore;
import app.util.Logger;

public class InitConfigCallback extends ResultHandler {
    public final LoadActivity loadActivity;

    public InitConfigCallback(LoadActivity loadActivity) {
        this.loadActivity = loadActivity;
    }

    @Override
    public void onSuccess(String content) {
        Logger.debug("config content :" + content);
        ResponseModel responseModel = new ResponseModel();
        try {
            // A parse error is only logged, so success() below decides from whatever fields were
            // set before the error.
            JSONObject jsonObject = new JSONObject(content);
            responseModel.code = jsonObject.getInt("code");
            responseModel.msg = jsonObject.getString("msg");
            responseModel.result = jsonObject.getString("result");
        } catch (JSONException e) {
            Logger.logException(e);
        }
        if (responseModel.success()) {
            Logger.info("init response :" + responseModel.result);
            try {
                JSONObject object = new JSONObject(responseModel.result);
                String gameUrl = object.optString("gameUrl");
                // optString gives an empty string for a missing key, so a missing or empty gameUrl
                // leaves the stored value unchanged.
                if (!TextUtils.isEmpty(gameUrl)) {
                    PreferenceStore.getInstance().setLauncherGameUrl(gameUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.error(" Request Init Config failed!");
        }
    }

    @Override
    public void onFailure() {
        Logger.error(" Request Init Config failed!");
    }
}
