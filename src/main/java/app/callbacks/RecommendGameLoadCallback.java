/*
 * Handles the recommended-games response for the search screen. It reads the code, msg and result
 * fields of the JSON envelope. When the envelope reports success, it decodes result as a list of
 * games with Gson, replaces the activity's recommendation list with that list and tells the game
 * adapter to redraw. A null or empty decoded list leaves the shown games as they were.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.valdario.launcher.activity.SearchActivity;
import com.valdario.launcher.model.RecommendGameModel;
import com.valdario.launcher.model.ResponseModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.ResultHandler;
import app.util.Logger;

public class RecommendGameLoadCallback extends ResultHandler
{
	public final SearchActivity activity;

	public RecommendGameLoadCallback(SearchActivity activity) {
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
		}
		catch (JSONException e)
		{
			// A parse failure is only logged. Fields set before the failure keep their values, and
			// success() on that partial envelope still decides whether to go on.
			Logger.logException(e);
		}

		if (responseBody.success()) {
			Type listType = new RecommendGameListType(this).getType();
			Gson gson = new Gson();
			List<RecommendGameModel> result = gson.fromJson(responseBody.result, listType);
			// Clearing happens only once a non-empty list is in hand, so an empty response cannot
			// wipe the current recommendations.
			if (result != null && result.size() > 0) {
				SearchActivity.getRecommendGames(activity).clear();
				SearchActivity.getRecommendGames(activity).addAll(result);
				SearchActivity.getGameAdapter(activity).notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onFailure() {
		Logger.error("load error !!!");
	}
}
