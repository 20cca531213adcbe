/*
 * Search predicate that keeps an app item when its name contains the typed text, ignoring case.
 */
package app.callbacks;

import com.valdario.launcher.activity.SearchActivity;

import app.adapter.core.predicate.ItemFilterPredicate;
import app.launcher.items.AppIconStyle;

public class SearchFilter implements ItemFilterPredicate<AppIconStyle> {
    public final SearchActivity activity;

    public SearchFilter(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean filter(AppIconStyle item, CharSequence constraint) {
        // An empty query keeps every item. For the query "MAP", an app named "Street Maps"
        // matches, because both sides are lowercased before contains is checked.
        if (constraint.length() == 0) {
            return true;
        }
        final String filterString = constraint.toString().toLowerCase();
        final String itemName = item.name.toLowerCase();
        return itemName.contains(filterString);
    }
}
