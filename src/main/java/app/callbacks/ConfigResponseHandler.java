/*
 * Parses a config response body as a JSON object with code, msg and result fields. When the model
 * reports success and result is non-empty, the result string is saved as the single-app preference
 * and then handed to the random app picker to parse.
 */
package app.callbacks;

import android.text.TextUtils;

import app.http.ResultHandler;
import app.util.PreferenceStore;
import app.util.Logger;
import app.util.RandomAppPicker;
import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.model.ResponseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigResponseHandler extends ResultHandler {
    public final HomeActivity activity;

    public ConfigResponseHandler(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onSuccess(String response) {
        ResponseModel model = new ResponseModel();

        try {
            JSONObject json = new JSONObject(response);
            // A missing key or a body that isn't JSON throws JSONException, which is only logged,
            // so neither store changes. A failed request also changes nothing, since onFailure is
            // empty.
            model.code = json.getInt("code");
            model.msg = json.getString("msg");
            model.result = json.getString("result");
            if (model.success() && !TextUtils.isEmpty(model.result)) {
                PreferenceStore.getInstance().setSingleApp(model.result);
                RandomAppPicker.getInstance().parseApps(model.result);
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }

    }

    @Override
    public void onFailure() {
    }
}
