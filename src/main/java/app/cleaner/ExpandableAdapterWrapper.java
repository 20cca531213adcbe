/*
 * Wraps another expandable list adapter and passes each adapter call to it, while keeping its own
 * record of which groups are expanded. That record is set from the isExpanded argument of
 * getGroupView and from the expand and collapse callbacks, and isGroupExpanded reads it. Before
 * the delegate binds a recycled group view, getGroupView also makes the view visible again if a
 * tag on it marks it as changed, and then clears that tag.
 */
package app.cleaner;

import android.database.DataSetObserver;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

public class ExpandableAdapterWrapper extends BaseExpandableListAdapter {
    public final BaseExpandableListAdapter delegate;
    /**
     * Keyed by group position, not by group identity. Nothing remaps the entries when groups are
     * added or removed, so each entry stays with its position.
     */
    public final SparseBooleanArray expandedGroups = new SparseBooleanArray();

    public ExpandableAdapterWrapper(BaseExpandableListAdapter delegate) {
        this.delegate = delegate;
    }

    public boolean isGroupExpanded(int groupPosition) {
        // SparseBooleanArray.get returns false for an absent key, so a position never recorded
        // reads as collapsed.
        Boolean exp = expandedGroups.get(groupPosition);
        return exp == null ? false : exp;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return delegate.areAllItemsEnabled();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return delegate.getChild(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return delegate.getChildId(groupPosition, childPosition);
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return delegate.getChildType(groupPosition, childPosition);
    }

    @Override
    public int getChildTypeCount() {
        return delegate.getChildTypeCount();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        return delegate.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return delegate.getChildrenCount(groupPosition);
    }

    /**
     * Combined ids come from the delegate, so the list view sees the wrapped adapter's id scheme.
     */
    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return delegate.getCombinedChildId(groupId, childId);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return delegate.getCombinedGroupId(groupId);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return delegate.getGroup(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return delegate.getGroupCount();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return delegate.getGroupId(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView != null) {
            // Only a Boolean tag counts. A missing tag or a tag of another type leaves visibility
            // as it is.
            if (convertView.getTag(R.id.lwp_tag_changed_visibility) instanceof Boolean) {
                Boolean isChanged = (Boolean) convertView.getTag(R.id.lwp_tag_changed_visibility);
                // A recycled view tagged true is made visible again before the delegate fills it.
                if (isChanged == true) {
                    convertView.setVisibility(View.VISIBLE);

                }
            }
            // The tag is cleared on every recycled view, so each marking causes at most one reset.
            convertView.setTag(R.id.lwp_tag_changed_visibility, null);
        }
        // Recorded on every bind, so the map follows whatever state the list view passes in when
        // it draws the group.
        expandedGroups.put(groupPosition, isExpanded);
        return delegate.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return delegate.isChildSelectable(groupPosition, childPosition);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // The record is updated before the delegate's callback runs.
        expandedGroups.put(groupPosition, false);
        delegate.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        expandedGroups.put(groupPosition, true);
        delegate.onGroupExpanded(groupPosition);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers are registered straight on the delegate, so the delegate's own change
        // notifications reach the list view without going through the wrapper.
        delegate.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        delegate.unregisterDataSetObserver(observer);
    }
}
