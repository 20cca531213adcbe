/*
 * Keeps the search screen in step with the query. On each text change it shows the results view
 * when the input is non-empty and the home view when it is empty, then filters the search adapter.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valdario.launcher.activity.SearchActivity;

public class SearchTextWatcher implements TextWatcher
{
	public final SearchActivity activity;

	public SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(final CharSequence s, int start, int before, int count) {
		// The empty check reads the input field itself, while the filter is given the changed text
		// s.
		final String searchText = SearchActivity.getSearchInput(activity).getText().toString();
		if (!TextUtils.isEmpty(searchText)) {
			SearchActivity.invokeShowResults(activity);
		} else {
			SearchActivity.invokeShowHome(activity);
		}
		SearchActivity.getSearchAdapter(activity).filter(s);
	}

	@Override
	public void afterTextChanged(Editable s) {}
}
