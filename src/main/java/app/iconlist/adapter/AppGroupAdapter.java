/*
 * Shows apps as a vertical list of sections, each a titled row holding its own four-column grid of
 * app icons, plus a card for setting the launcher when a section key is "hasHome". setAppGroups
 * must run first: it stores the map and builds sectionKeys, which the view type and the bind step
 * both index by position. Each bind makes a fresh AppIndexAdapter for the section, records it in
 * sectionAdapters by key, and fills it through fillSectionAdapter with styled icons that carry
 * click and long-press handlers.
 */
package app.iconlist.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.core.BaseIndexedAdapter;
import app.launcher.items.AppIconStyle;
import app.scroll.SectionIndexer;
import app.setup.AppEnvironment;
import app.util.DragHelper;
import app.util.LaunchSource;
import app.util.Logger;
import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.App;
import com.valdario.launcher.model.Item;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Section keys in display order; position i in the outer list shows the group
     * appGroups.get(sectionKeys.get(i)).
     */
    public List<String> sectionKeys = new ArrayList<>();
    /**
     * Apps per section key; null until setAppGroups, which makes getItemCount return 0.
     */
    public Map<String, List<App>> appGroups;
    /**
     * Latest inner adapter built for each section key; a rebind of the same section replaces the
     * entry.
     */
    public Map<String, AppIndexAdapter> sectionAdapters = new HashMap<>();

    public List<String> getSectionKeys(){
        return sectionKeys;
    }

    @Override
    public int getItemCount() {
        // With no groups set the list is empty, so the position lookups below are never reached.
        if(appGroups == null){
            return 0;
        }

        return appGroups.size();
    }

    @Override
    public int getItemViewType(int position){
        // Key "hasHome" selects the set-launcher card (type 1); every other key, including
        // "recent" and "recomm", is an app row (type 2).
        String key = sectionKeys.get(position);
        if("hasHome".equals(key)){
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == 2) {
            AppIndexAdapter adapter;
            String key = sectionKeys.get(position);
            List<App> apps = appGroups.get(key);
            // The "recent" and "recomm" sections show an icon in place of the letter label; all
            // others show the key text itself, e.g. "A".
            if("recent".equals(key)){
                AppRowViewHolder viewHolder = (AppRowViewHolder) holder;
                viewHolder.charLabel.setVisibility(View.GONE);
                viewHolder.recentIcon.setImageResource(R.drawable.recent_icon);
                viewHolder.recentIcon.setVisibility(View.VISIBLE);
            }
            else if("recomm".equals(key)){
                AppRowViewHolder viewHolder = (AppRowViewHolder) holder;
                viewHolder.charLabel.setVisibility(View.GONE);
                viewHolder.recentIcon.setImageResource(R.drawable.app_search_recomm);
                viewHolder.recentIcon.setVisibility(View.VISIBLE);
            }
            else {
                AppRowViewHolder viewHolder = (AppRowViewHolder) holder;
                viewHolder.charLabel.setVisibility(View.VISIBLE);
                viewHolder.recentIcon.setVisibility(View.GONE);
                viewHolder.charLabel.setText(key);
            }

            // A new grid adapter is made on each bind, so a recycled row never keeps the previous
            // section's icons.
            adapter = new AppIndexAdapter(apps);
            sectionAdapters.put(key, adapter);
            ((AppRowViewHolder)holder).appRecycler.setAdapter(adapter);
            // Fills the adapter after it is attached, building one AppIconStyle per non-null app.
            fillSectionAdapter(adapter, apps);
        }
        else{

            // Card text is the set-launcher string resource formatted with the application name.
            String desc = String.format(AppObject.getAppContext().getString(R.string.app_search_set_skull_launcher), AppObject.getAppContext().getString(org.cocos2dx.lib.R.string.app_name));
            ((SetLauncherViewHolder)holder).descText.setText(desc);
            ((SetLauncherViewHolder)holder).itemView.setOnClickListener(new SearchClickListener(this));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType only produces types 1 and 2; any other value would return null here.
        if(viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_gride, parent, false);
            viewHolder = new AppRowViewHolder(view);
        }
        else if(viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_gride, parent, false);
            viewHolder = new SetLauncherViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Returns the position of a section in the outer list, or -1 when the key is absent, e.g. a
     * letter with no apps.
     */
    public int indexOfSection(String section){
        if(sectionKeys.contains(section)){
            return sectionKeys.indexOf(section);
        }
        return -1;
    }

    /**
     * Builds sectionKeys from the map: all keys except "recomm", sorted in natural String order,
     * with "recomm" and "recent" then placed in front. Example: keys {"B","recomm","A"} with two
     * recent apps gives ["recomm","recent","A","B"]; with no recent apps it gives
     * ["recomm","A","B"].
     */
    public void setAppGroups(Map<String, List<App>> appGroups, boolean needSetLauncherCard) {
        this.appGroups = appGroups;
        sectionKeys.clear();
        boolean hasRecomm = false;

        Set<String> keys = appGroups.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Held back so that sorting doesn't place it among the letter sections.
            if(key.equals("recomm")){
                hasRecomm = true;
                continue;
            }
            sectionKeys.add(key);
        }

        Collections.sort(sectionKeys);

        // "recomm" goes first, "recent" right after it, then the sorted sections
        if(hasRecomm){
            sectionKeys.add(0, "recomm");
        }

        try {
            List<App> recents = AppObject.getHomeActivity().getRecentAppStore().getRecentApps();
            // With no recent apps, neither the "recent" key nor its map entry is added.
            if(recents.size() > 0){
                // The insert index depends on whether "recomm" already holds slot 0.
                if(hasRecomm){
                    sectionKeys.add(1, "recent");
                }
                else {
                    sectionKeys.add(0, "recent");
                }

                // Writes the recent list into the caller's map, so getItemCount counts the new
                // section.
                appGroups.put("recent", recents);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Holder for the set-launcher card; only its description text is looked up.
     */
    private static class SetLauncherViewHolder extends RecyclerView.ViewHolder {
        public TextView descText;

        public SetLauncherViewHolder(View v) {
            super(v);
            descText = (TextView) v.findViewById(R.id.tv_set_launcher_desc);
        }
    }

    /**
     * Grid adapter for one section; it keeps the raw app list so the section indexer can name each
     * position.
     */
    public static class AppIndexAdapter extends BaseIndexedAdapter<AppIconStyle> implements SectionIndexer {
        public List<App> apps;
        public AppIndexAdapter(List<App> apps){
            this.apps = apps;
        }

        @Override
        public Character getCharacterForElement(int position) {
            // Falls back to '#' for a null list, a position past the end, a null app or an empty
            // label; otherwise returns the label's first character, e.g. "Maps" gives 'M'.
            Character element = '#';
            if(apps == null){
                return element;
            }
            if(position < apps.size() && apps.get(position)!= null && apps.get(position).getLabel().length() > 0){
                element = apps.get(position).getLabel().charAt(0);
            }
            return element;
        }
    }

    public static class AppRowViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView appRecycler;
        public TextView charLabel;
        public ImageView recentIcon;

        public AppRowViewHolder(View view){
            super(view);
            charLabel = (TextView)view.findViewById(R.id.tv_appitem_charactor);
            recentIcon = (ImageView)view.findViewById(R.id.iv_recent);
            appRecycler = (RecyclerView)view.findViewById(R.id.rv_appitem_icons);
            // Four icons per grid line.
            int spanCount = 4;
            appRecycler.setLayoutManager(new GridLayoutManager(view.getContext(), spanCount));
            // Nested scrolling is off, so the inner grid does not scroll on its own inside the
            // outer list.
            appRecycler.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Turns apps into icon styles for the given grid adapter and hands them over in one set call.
     * Null entries are skipped, so the styled list can be shorter than apps: five apps with one
     * null yield four icons.
     */
    public void fillSectionAdapter(AppIndexAdapter adapter, List<App> apps) {
        Logger.info("recommApp apps" + " size = " + apps.size());
        List<AppIconStyle> list = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++) {
            final App appInfo = apps.get(i);
            if (appInfo == null) {
                continue;
            }
            Logger.info("recommApp bindview" + " : " + appInfo._label);
            AppIconStyle iconStyle = new AppIconStyle(appInfo);
            iconStyle.setIconSize(AppObject.getInstance(), 50);
            iconStyle.setTextColor(Color.WHITE);
            iconStyle.setLabelStyle(AppEnvironment.getStorage().getDrawerLabelStyle());
            iconStyle.setIconPadding(AppObject.getInstance(), 8);
            iconStyle.setTextGravity(Gravity.CENTER);
            iconStyle.setGravity(Gravity.TOP);
            iconStyle.setShadowEnabled(false);
            // The click listener gets this adapter and the app; the long press starts a drag of a
            // new app item with the drawer as source.
            iconStyle.setOnClickListener(new RecentAppClickListener(this, appInfo));
            iconStyle.setOnLongClickListener(DragHelper.createLongClickListener(Item.newAppItem(appInfo), LaunchSource.DRAWER, null));
            list.add(iconStyle);
        }
        Logger.info("recommApp item" + " size: " + list.size());
        adapter.set(list);
    }

}
