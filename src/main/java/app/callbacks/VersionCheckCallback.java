/*
 * Handles the version-check response. After a successful envelope, result is parsed again as a
 * JSON object, and a true hasNew flag schedules PopVersionUpdateTask on the UI thread.
 */
package app.callbacks;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.model.ResponseModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.ResultHandler;
import app.util.Logger;

public class VersionCheckCallback extends ResultHandler
{
	public final HomeActivity activity;

	public VersionCheckCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String payload) {
		Logger.error("content = " + payload);
		ResponseModel responseBody = new ResponseModel();
		try
		{
			JSONObject jsonObject = new JSONObject(payload);
			responseBody.code = jsonObject.getInt("code");
			responseBody.msg = jsonObject.getString("msg");
			responseBody.result = jsonObject.getString("result");

			if (responseBody.success()) {
				JSONObject jsonResult = new JSONObject(responseBody.result);
				boolean hasNew = jsonResult.getBoolean("hasNew");
				if (hasNew) {
					activity.runOnUiThread(new PopVersionUpdateTask(this));
				}
			}
		}
		catch (JSONException e)
		{
			// Any JSON error, such as a missing hasNew key or a result that is not an object, is
			// logged and no prompt is shown.
			Logger.logException(e);
		}
	}

	@Override
	public void onFailure() {
		Logger.error("check version error!!!");
	}
}
