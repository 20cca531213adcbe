/*
 * Lets the user choose which shortcut actions appear in the minibar, put them in order, and turn
 * the minibar on or off. onCreate fills a drag-sortable list: the saved actions come first,
 * checked, and every other action follows unchecked. Dragging an item swaps it in the adapter's
 * own list. Each checkbox writes back to its item through MinibarCheckListener. onPause saves the
 * checked items in their current list order. onStop asks the home screen to refresh so it shows
 * the change.
 */
package com.valdario.launcher.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MinibarCheckListener;
import app.callbacks.MinibarSwitchListener;
import app.util.PreferenceStore;
import app.util.ShortcutActions;

import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.adapter.core.BaseIndexedAdapter;
import app.adapter.core.drag.ItemTouchCallback;
import app.adapter.core.drag.SimpleDragCallback;
import app.adapter.core.list.ListItemBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MinibarEditActivity extends ThemeActivity implements ItemTouchCallback {

    public Toolbar toolbar;
    public SwitchCompat enableSwitch;
    public RecyclerView recyclerView;
    /**
     * Holds one MinibarItem per action, and its list order is the order saved in onPause. The drag
     * callback changes that order directly.
     */
    public BaseIndexedAdapter<MinibarItem> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minibar_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        enableSwitch = (SwitchCompat) findViewById(R.id.enableSwitch);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(R.string.minibar);

        adapter = new BaseIndexedAdapter<>();
        // Sends drag events back to this activity, where itemTouchOnMove reorders the adapter's
        // list.
        SimpleDragCallback mTouchHelperCallback = new SimpleDragCallback(this);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mTouchHelperCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The saved actions come first, checked and in their saved order; the other entries of
        // ShortcutActions.items follow unchecked, in that array's order.
        List<ShortcutActions.ActionItem> checked = PreferenceStore.getInstance().getMinibarItems();
        for (ShortcutActions.ActionItem item : checked) {
            adapter.add(new MinibarItem(item, true));
        }
        for (int i = 0; i < ShortcutActions.items.length; i++) {
            ShortcutActions.ActionItem item = ShortcutActions.items[i];
            // This depends on ActionItem equality, so an action already saved is not added a
            // second time as unchecked.
            if (!checked.contains(item))
                adapter.add(new MinibarItem(item, false));
        }

        boolean enable = PreferenceStore.getInstance().isMinibarEnable();
        enableSwitch.setChecked(enable);
        enableSwitch.setText(enable ? R.string.on : R.string.off);
        // The listener handles later toggles. The text set above only shows the stored state at
        // start.
        enableSwitch.setOnCheckedChangeListener(new MinibarSwitchListener(this));

        // The result is OK whether or not the user changes anything.
        setResult(Activity.RESULT_OK);
    }


    /**
     * Saving here, rather than on exit only, keeps the order and checks made so far when the
     * screen is left by any route.
     */
    @Override
    public void onPause() {
        ArrayList<String> items = new ArrayList<>();
        for (MinibarItem item : adapter.getAdapterItems()) {
            if (item.checked)
                items.add(item.entry.type.toString());
        }
        PreferenceStore.getInstance().setMinibarItems(items);
        super.onPause();
    }

    @Override
    public void itemTouchDropped(int from, int to) {

    }

    /**
     * Swaps the two neighbouring entries in the backing list on each move step and redraws the
     * whole list. A long drag therefore reaches its target one swap at a time.
     */
    @Override
    public boolean itemTouchOnMove(int from, int to) {
        Collections.swap(adapter.getAdapterItems(), from, to);
        adapter.notifyAdapterDataSetChanged();
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Runs after onPause has saved the items, so the home screen refresh reads the new minibar
     * setup.
     */
    @Override
    public void onStop() {
        HomeActivity.refreshCallback.refresh();
        super.onStop();
    }

    /**
     * One row of the editor. It pairs a fixed action with a checked flag that the user can change.
     */
    public static class MinibarItem extends ListItemBase<MinibarItem, MinibarItem.MinibarItemHolder> {

        public final ShortcutActions.ActionItem entry;
        /**
         * Changed by MinibarCheckListener when the row's checkbox is toggled. onPause reads it.
         */
        public boolean checked;

        public MinibarItem(ShortcutActions.ActionItem entry, boolean checked) {
            this.entry = entry;
            this.checked = checked;
        }

        @Override
        public MinibarItemHolder getViewHolder(View view) {
            return new MinibarItemHolder(view);
        }

        @Override
        public int getType() {
            // Every row uses the same layout, so a single view type is enough.
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_edit_minibar;
        }

        @Override
        public void bindView(MinibarItemHolder holder, List list) {
            holder.titleView.setText(this.entry.label);
            holder.subtitleView.setText(this.entry.summary);
            holder.iconView.setImageResource(this.entry.iconRes);
            // A new listener is set on every bind, before the checked state, so a reused holder
            // reports to the item it now shows.
            holder.checkBox.setOnCheckedChangeListener(new MinibarCheckListener(this));
            holder.checkBox.setChecked(this.checked);

            super.bindView(holder, list);
        }

        public static class MinibarItemHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView subtitleView;
            public ImageView iconView;
            public CheckBox checkBox;

            public MinibarItemHolder(View itemView) {
                super(itemView);

                titleView = (TextView) itemView.findViewById(R.id.tv);
                subtitleView = (TextView) itemView.findViewById(R.id.tv2);
                iconView = (ImageView) itemView.findViewById(R.id.iv);
                checkBox = (CheckBox) itemView.findViewById(R.id.cb);
            }

        }

    }

}
