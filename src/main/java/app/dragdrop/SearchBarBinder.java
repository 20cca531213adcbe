/*
 * Nothing is wired at construction; bind sets this object as the bar's click listener and
 * refreshes the clock once.
 */
package app.dragdrop;

import android.view.View;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.activity.SearchActivity;
import com.valdario.launcher.widget.SearchBar;

/**
 * Joins the desktop's search bar to the home screen: the clock shows the time and a tap opens
 * the search screen.
 */
public class SearchBarBinder implements View.OnClickListener {
    public final HomeActivity activity;
    public final SearchBar searchBar;

    public SearchBarBinder(HomeActivity activity, SearchBar searchBar) {
        this.activity = activity;
        this.searchBar = searchBar;
    }

    public void bind() {
        searchBar.setOnClickListener(this);
        // Shows the current time as soon as the bar is bound.
        activity.refreshClock();
    }

    @Override
    public void onClick(View view) {
        // Every tap opens the search screen through the activity's animated start.
        activity.startActivityWithAnim(SearchActivity.class);
    }
}
