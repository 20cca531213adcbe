/*
 * Toggles a package row in the junk list between expanded and collapsed when the row is clicked.
 * It flips the item's expanded flag and the subscript view. It then splices the package's cache
 * items into or out of the group's child list, right after the row. Finally it asks the adapter to
 * redraw without pruning.
 */
package app.cleaner;

import android.view.View;

import app.launcher.common.cleaner.model.JunkCacheItem;
import app.launcher.common.cleaner.model.JunkGroup;
import app.launcher.common.cleaner.model.JunkItem;
import app.launcher.common.cleaner.model.JunkPackageItem;

import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import java.util.List;

/**
 * Item on click listener which expands or collapses current item.
 */
public class ExpandToggleListener implements View.OnClickListener {

    public final JunkExpandableAdapter adapter;
    public final int groupIndex;
    public final int childIndex;
    public final JunkPackageItem item;

    public ExpandToggleListener(JunkExpandableAdapter adapter,
                                int groupIndex,
                                int childIndex,
                                JunkPackageItem item) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        List<JunkItem> children = ((JunkGroup) JunkExpandableAdapter.getGroups(adapter).get(groupIndex)).getChildren();
        // The cache items are read from whatever child sits at childIndex now, so childIndex must
        // still point at this package row when the click arrives.
        List<JunkCacheItem> cacheItems = ((JunkPackageItem) children.get(childIndex)).cacheItems;
        if (item.expanded) {
            v.findViewById(R.id.junk_child_subscript).setVisibility(View.GONE);
            item.expanded = false;
            // removeAll drops every element equal to one of the cache items, wherever it sits in
            // the group.
            children.removeAll(cacheItems);
        } else {
            v.findViewById(R.id.junk_child_subscript).setVisibility(View.VISIBLE);
            item.expanded = true;
            // Inserting at childIndex + 1 puts the cache rows directly under their package row.
            // For example, a package at 3 with two caches fills positions 4 and 5 and shifts later
            // rows down by two.
            children.addAll(childIndex + 1, cacheItems);
        }

        adapter.refreshData(false);
    }
}
