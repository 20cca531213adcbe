/*
 * Feeds an ExpandableListView with junk groups and binds two kinds of child row: normal rows for
 * package, other, recent and app items, and indented rows for a package's cache items. The group
 * list is held by reference and changed in place. ExpandToggleListener reaches it through
 * getGroups to splice cache items in or out, then calls refreshData(false). refreshData(true)
 * prunes empty groups and package rows with no cache before notifying. Rows are recycled through
 * holder objects kept as view tags, so binding code resets the labels and listeners a previous row
 * may have set.
 */
package app.cleaner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.launcher.common.cleaner.model.AppCleanItem;
import app.launcher.common.cleaner.model.JunkCacheItem;
import app.launcher.common.cleaner.model.JunkGroup;
import app.launcher.common.cleaner.model.JunkItem;
import app.launcher.common.cleaner.model.JunkOtherItem;
import app.launcher.common.cleaner.model.JunkPackageItem;
import app.launcher.common.cleaner.model.JunkRecentItem;
import app.cleaner.util.SizeFormatter;
import app.util.DensityUtils;

import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import java.util.Iterator;
import java.util.List;

/**
 * Adapter that displays the junk groups and their items.
 */
public class JunkExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * getChildType returns one of the two values below; for recycling they must stay within 0 to
     * childTypeCount minus 1.
     */
    public final int childTypeCount = 2;
    public final int childTypeNormal = 0;
    public final int childTypeExpanded = 1;

    public Activity activity;
    /**
     * Held by reference: ExpandToggleListener and refreshData modify these lists directly, and the
     * list view sees the change after notifyDataSetChanged.
     */
    public List<JunkGroup> groups;
    public LayoutInflater inflater;

    public JunkExpandableAdapter(Activity activity, List<JunkGroup> groups) {
        this.activity = activity;
        this.groups = groups;

        this.inflater = LayoutInflater.from(activity.getApplicationContext());
    }

    /**
     * Static access that ExpandToggleListener uses to reach and change the group list; the raw
     * List type means callers cast elements to JunkGroup.
     */
    public static List getGroups(JunkExpandableAdapter adapter) {
        return adapter.groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        JunkGroup g = groups.get(groupPosition);
        if (g == null) {
            return null;
        }

        if (g.getChildren() == null) {
            return null;
        }

        if (g.getChildren().isEmpty()) {
            return null;
        }

        return g.getChildren().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions. Because hasStableIds returns false, the list does not rely on
        // them across the insertions that expanding causes.
        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        List<JunkItem> children = null;
        if (groups != null && groupPosition < groups.size() && groupPosition > -1) {
            children = groups.get(groupPosition).getChildren();
        }

        if (children != null && children.size() > 0) {
            if (children.get(childPosition) instanceof JunkCacheItem) {
                return childTypeExpanded;
            }
        }

        return childTypeNormal;
    }

    @Override
    public int getChildTypeCount() {
        return childTypeCount;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        JunkItem child = (JunkItem) getChild(groupPosition, childPosition);
        // Returning null for a missing child leaves the list with no view for that position.
        if (child == null) {
            return null;
        }

        int childType = getChildType(groupPosition, childPosition);
        final ChildViewHolder holder;
        // The list passes back only views of the same child type, so a recycled view's tag holds
        // the holder fields for this layout.
        if (convertView == null) {
            holder = new ChildViewHolder();
            switch (childType) {
                case childTypeNormal:
                    convertView = inflater.inflate(R.layout.junk_item_child, null);
                    holder.nameText = (TextView) convertView.findViewById(R.id.junk_name);
                    holder.labelText = (TextView) convertView.findViewById(R.id.junk_label);
                    holder.sizeText = (TextView) convertView.findViewById(R.id.file_size);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.junk_icon);
                    holder.subscriptLayout = (FrameLayout) convertView.findViewById(R.id.junk_child_subscript);
                    holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.junk_layout);
                    break;

                case childTypeExpanded:
                    convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(
                            R.layout.junk_item_three_level, null);
                    holder.threeLevelLayout = (LinearLayout) convertView.findViewById(R.id.ll_three);
                    holder.cacheTypeName = (TextView) convertView.findViewById(R.id.cache_type_name);
                    holder.cacheTypeSize = (TextView) convertView.findViewById(R.id.cache_type_size);
                    holder.cacheTypeIcon = (ImageView) convertView.findViewById(R.id.cache_type_icon);
                    break;

                default:
                    break;
            }

            // convertView stays null only if the type matched neither case, and then no tag is
            // set.
            if (convertView != null) {
                convertView.setTag(holder);
            }
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The four item kinds that use the normal layout share name and size binding here; their
        // icons and extras follow further down.
        if (child instanceof JunkPackageItem ||
                child instanceof JunkOtherItem ||
                child instanceof JunkRecentItem ||
                child instanceof AppCleanItem)
        {
            holder.nameText.setText(child.name);
            holder.sizeText.setText(SizeFormatter.format(child.size));
            // A recycled row drops the label and the click listener of the row it showed before;
            // app rows set their label and package rows their listener below.
            holder.labelText.setText(null);
            holder.itemLayout.setOnClickListener(null);
        } else if (child instanceof JunkCacheItem) {
            JunkCacheItem item = (JunkCacheItem) child;
            holder.cacheTypeName.setText(item.name);
            holder.cacheTypeSize.setText(SizeFormatter.format(item.size));
            // Cache type 0 shows the item's own icon, with a robot fallback, and clears the row's
            // click listeners; any other type shows the generic cache icon.
            if (item.cacheType == 0) {
                holder.threeLevelLayout.setOnClickListener(null);
                holder.threeLevelLayout.setOnLongClickListener(null);
                Drawable cacheIcon = item.icon;
                if (cacheIcon == null) {
                    holder.cacheTypeIcon.setImageResource(R.drawable.robot);
                } else {
                    holder.cacheTypeIcon.setImageDrawable(cacheIcon);
                }
            } else {
                holder.cacheTypeIcon.setImageResource(R.drawable.junk_app_logo_cache);
            }
        }

        // Determine and set icons for corresponding items
        if (child instanceof JunkPackageItem) {
            JunkPackageItem item = (JunkPackageItem) child;
            // The subscript shows while the package is collapsed and hides while it is expanded.
            // Because ExpandToggleListener triggers a rebind, this rule sets the visibility the
            // user finally sees.
            if (!item.expanded) {
                holder.subscriptLayout.setVisibility(View.VISIBLE);
            } else {
                holder.subscriptLayout.setVisibility(View.GONE);
            }

            // The system cache entry has its long-click listener cleared; every other package gets
            // its size text set again.
            if ("com.android.system.cache".equals(item.packageName)) {
                holder.itemLayout.setOnLongClickListener(null);
            } else {
                holder.sizeText.setText(SizeFormatter.format(child.size));
            }

            // Icon choice goes by package name: a fixed icon for the system cache, a file icon for
            // "adsdk", otherwise the app's drawable with a file-icon fallback.
            if ("com.android.system.cache".equals(item.packageName)) {
                holder.iconView.setImageResource(R.drawable.system_cache_icon);
            } else if ("adsdk".equals(item.packageName)) {
                holder.iconView.setImageResource(R.drawable.icon_file);
            } else {
                Drawable icon = item.icon;
                if (icon == null) {
                    holder.iconView.setImageResource(R.drawable.icon_file);
                } else {
                    holder.iconView.setImageDrawable(icon);
                }
            }

            // Each bind creates a new listener holding the current positions, so the indices stay
            // in step after cache rows shift the list.
            holder.itemLayout.setOnClickListener(createClickListener(item, groupPosition, childPosition));
        } else if (child instanceof JunkOtherItem) {
            JunkOtherItem junkOtherItem = (JunkOtherItem) child;
            holder.iconView.setImageResource(R.drawable.icon_file);
            holder.subscriptLayout.setVisibility(View.GONE);
        } else if (child instanceof JunkRecentItem) {
            holder.subscriptLayout.setVisibility(View.GONE);
            JunkRecentItem recentItem = (JunkRecentItem) child;
            Drawable icon = recentItem.appIcon;
            if (icon == null) {
                holder.iconView.setImageResource(R.drawable.robot);
            } else {
                holder.iconView.setImageDrawable(icon);
            }

            String packageName = recentItem.path;
            int recentType = recentItem.usageType;
            long now_time = System.currentTimeMillis();
            if (now_time - recentItem.lastUsedTime < 24 * 60 * 60 * 1000) {

            } else if (recentType == 0) {

            } else if (recentType == 1) {

            } else if (recentType == 2) {

            }
        } else if (child instanceof AppCleanItem) {
            AppCleanItem junkAppItem = (AppCleanItem) child;
            holder.subscriptLayout.setVisibility(View.GONE);
            // App type 0 gets the system-app label and type 1, which getRunningApps assigns, gets
            // the suggestion label. Any other type keeps the label cleared above.
            if (junkAppItem.getAppInfo().appType == 0) {
                holder.labelText.setText(R.string.system_app_enable_clean);
            } else if (junkAppItem.getAppInfo().appType == 1) {
                holder.labelText.setText(R.string.use_app_suggest_clean);
            }
            Drawable icon = junkAppItem.icon;
            if (icon == null) {
                holder.iconView.setImageResource(R.drawable.robot);
            } else {
                holder.iconView.setImageDrawable(icon);
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for -1 and whenever the groups or the children are missing or empty. An
        // out-of-range index throws inside the try, is logged, and also yields 0.
        if (groupPosition == -1) {
            return 0;
        }
        try {
            if (this.groups == null
                    || this.groups.size() == 0
                    || this.groups.get(groupPosition).getChildren() == null) {
                return 0;
            }
            if (this.groups.get(groupPosition).getChildren().size() == 0) {
                return 0;
            }
            return this.groups.get(groupPosition).getChildren().size();
        } catch (Exception e) {
            Log.i("wdh", e.toString());
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // A null group list gives null, but an out-of-range position still throws.
        if (groups == null) {
            return null;
        }

        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if (groups == null) {
            return 0;
        }

        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Any failure while binding is printed and the view is returned as it stands, which is
        // null if inflation never happened.
        try {
            final JunkGroup group = groups.get(groupPosition);
            final GroupViewHolder holder;
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = inflater.inflate(R.layout.junk_item_group, null);
                holder.headerName = (TextView) convertView.findViewById(R.id.header_name);
                holder.headerCount = (TextView) convertView.findViewById(R.id.header_count);
                holder.headerIcon = (ImageView) convertView.findViewById(R.id.header_icon);

                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }

            holder.headerName.setText(group.getName());
            // The header shows the group's total size, formatted, rather than an item count.
            holder.headerCount.setText(SizeFormatter.format(group.getSize()));

            if (isExpanded) {
                holder.headerIcon.setImageResource(R.drawable.junk_group_arrow_up);
            } else {
                holder.headerIcon.setImageResource(R.drawable.junk_group_arrow_down);
            }

            getGroupState(group);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (convertView != null) {
            // Only the first group sits flush; each later group gets 5 dp of top padding to
            // separate it from the one above.
            if (groupPosition == 0) {
                convertView.setPadding(0, 0, 0, 0);
            } else {
                convertView.setPadding(0, DensityUtils.dp2px(5.0F), 0, 0);
            }
        }

        return convertView;
    }


    /**
     * Wraps the item and its current positions in an ExpandToggleListener that toggles that
     * package row.
     */
    public final View.OnClickListener createClickListener(final JunkPackageItem item,
                                                          final int groupPosition,
                                                          final int childPosition)
    {
        return new ExpandToggleListener(this, groupPosition, childPosition, item);
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions that shift as cache rows are inserted or removed, so they are not
        // stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; clicks go through the listener set on the item layout
        // instead.
        return false;
    }

    /**
     * With isUnPackage true, this drops groups with no children and, in the rest, package rows
     * with no cache items, then notifies. With false it only notifies. For example, a group whose
     * only child is a package with an empty cache list loses that row but stays, now empty, until
     * the next pruning call.
     */
    public void refreshData(boolean isUnPackage) {
        if (isUnPackage) {
            Iterator<JunkGroup> iterator = groups.iterator();
            while (iterator.hasNext()) {
                JunkGroup next = iterator.next();
                if (next.getChildren() == null || next.getChildren().size() == 0) {
                    iterator.remove();
                } else {
                    List<JunkItem> children = next.getChildren();
                    Iterator<JunkItem> childIterator = children.iterator();
                    while (childIterator.hasNext()) {
                        JunkItem junkItem = childIterator.next();
                        if ((junkItem instanceof JunkPackageItem)) {
                            List<JunkCacheItem> cacheList = ((JunkPackageItem) junkItem).cacheItems;
                            if (cacheList == null || cacheList.size() == 0) {
                                // Removing through the iterator keeps the child iteration valid.
                                childIterator.remove();
                            }
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Summarizes the types of the group's children: 1 or 0 when all children share that type, else 2.
     */
    public final int getGroupState(JunkGroup group) {
        List<JunkItem> children = group.getChildren();
        if (children != null && children.size() != 0) {
            JunkItem child = children.get(0);
            if (1 == child.getType()) {
                for (JunkItem item : children) {
                    if (1 != item.getType()) {
                        return 2;
                    }
                }
                return 1;
            } else if (child.getType() == 0) {
                for (JunkItem item : children) {
                    if (item.getType() != 0) {
                        return 2;
                    }
                }
                return 0;
            } else if (2 == child.getType()) {
                return 2;
            }
        }
        return 0;
    }

    @SuppressLint("NewApi")
    static final class ChildViewHolder {
        public TextView nameText;
        public TextView labelText;
        public TextView sizeText;
        public ImageView iconView;
        public FrameLayout subscriptLayout;
        public LinearLayout itemLayout;
        public LinearLayout threeLevelLayout;
        public TextView cacheTypeName;
        public TextView cacheTypeSize;
        public ImageView cacheTypeIcon;

        public ChildViewHolder() {}
    }

    @SuppressLint("NewApi")
    static final class GroupViewHolder {
        public TextView headerName;
        public TextView headerCount;
        public ImageView headerIcon;

        public GroupViewHolder() {}
    }
}
