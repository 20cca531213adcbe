/*
 * Toggles a group of an expandable list on click: an expanded group collapses, and a collapsed one
 * expands, without animation on platforms newer than Ice Cream Sandwich.
 */
package app.cleaner;

import android.os.Build;
import android.view.View;
import android.widget.ExpandableListView;

public class ExpandGroupClickListener implements ExpandableListView.OnGroupClickListener {
	public final JunkGroupFragment fragment;

	public ExpandGroupClickListener(JunkGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		if(parent.isGroupExpanded(groupPosition)) {
			parent.collapseGroup(groupPosition);
		}else {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				parent.expandGroup(groupPosition, false);
			}else {
				parent.expandGroup(groupPosition);
			}
		}
		// Returning true marks the click as handled, so the list does not also run its own default
		// expand or collapse.
		return true;
	}
}
