/*
 * Reacts to a tap on a recommended game in search. position indexes the activity's recommendation
 * list, a tracking event is sent with that game's resourceId as its label, and GameActivity is
 * then opened with the game's playUrl under the "url" key.
 */
package app.callbacks;

import android.os.Bundle;

import com.valdario.launcher.activity.GameActivity;
import com.valdario.launcher.activity.SearchActivity;

import app.iconlist.adapter.GameAdapter;
import app.tracking.EventDispatcher;

public class SearchResultClickListener implements GameAdapter.OnGameClickListener
{
	public final SearchActivity activity;

	public SearchResultClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGameClick(int position) {
		String category = "L_SEARCH";
		String action = "Game_Click";
		String label = String.valueOf(SearchActivity.getRecommendGames(activity).get(position).resourceId);
		EventDispatcher.dispatch(category, action, label, 0L);

		Bundle bundle = new Bundle();// 传递的bundle参数
		bundle.putString("url", SearchActivity.getRecommendGames(activity).get(position).playUrl);
		activity.startActivityWithAnimAndExtras(GameActivity.class, bundle);
	}
}
