/*
 * init builds the drawer view in code, a search field over a grid RecyclerView, and subscribes to
 * the app manager. Each update rebuilds the adapter's items from a label-sorted copy of the apps.
 * Typing filters the items by case-insensitive substring of the name. A tap launches the app, or,
 * in the quick-entry mode set by openByQuickEntry, stores it as the entry's app. A long press
 * starts a drag and closes the drawer. open and close run a circular reveal from the given point,
 * and closed() finishes hiding only if no open came in meanwhile.
 */
package com.valdario.launcher.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.model.App;
import com.valdario.launcher.model.Item;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.adapter.core.BaseIndexedAdapter;
import app.launcher.items.AppIconStyle;
import app.listener.AppUpdateListener;
import app.setup.AppEnvironment;
import app.util.AppUtils;
import app.util.DragHelper;
import app.util.LaunchSource;

/**
 * The app drawer: every launchable app in label order with a search field on top. It opens with
 * a circle growing from the anchor and closes back into it; the callback hears (true, true) when
 * a close starts (the desktop comes back), (false, true) when an open starts and (false, false)
 * once the drawer is gone.
 */
public class AppDrawerController extends FrameLayout implements AppUpdateListener, TextWatcher {

    /** Told (closing, animate) at each change of the drawer. */
    public interface CallBack<A, B> {
        void onDrawerChange(A closing, B animate);
    }

    /**
     * Set at the start of open and close, before any animation, so it holds the target state.
     * closed() reads it to tell a finished close from one overtaken by a reopen.
     */
    public boolean _isOpen;
    public CallBack<Boolean, Boolean> callBack;
    public LinearLayout drawer;
    public EditText _searchInput;
    public RecyclerView list;
    // set while the drawer picks the app of a quick entry: the entry's name, as AppUtils.setQuickEntryApp takes it
    public boolean chooseApp;
    public String quickEntry;
    /**
     * Created with the view; init attaches it to the list and sets its filter predicate.
     */
    public final BaseIndexedAdapter<AppIconStyle> adapter = new BaseIndexedAdapter<>();

    public AppDrawerController(Context context) {
        super(context);
    }

    public AppDrawerController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(CallBack<Boolean, Boolean> callBack) {
        this.callBack = callBack;
    }

    /**
     * Null until init runs.
     */
    public View getDrawer() {
        return drawer;
    }

    /**
     * Builds the drawer and fills it with the apps, now and after every app list change.
     */
    public void init() {
        // open, close and reset use the views built here without null checks, so init must run
        // first.
        drawer = new LinearLayout(getContext());
        drawer.setOrientation(LinearLayout.VERTICAL);
        // The colour is read once, when init runs.
        drawer.setBackgroundColor(AppEnvironment.getStorage().getDrawerBackgroundColor());
        _searchInput = new EditText(getContext());
        _searchInput.setSingleLine(true);
        _searchInput.setHint("Search apps");
        _searchInput.setTextColor(Color.WHITE);
        _searchInput.addTextChangedListener(this);
        drawer.addView(_searchInput, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        list = new RecyclerView(getContext());
        // The column count comes from storage, with a floor of 1, because GridLayoutManager
        // rejects a span count below 1.
        list.setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, AppEnvironment.getStorage().getDrawerColumns())));
        list.setAdapter(adapter);
        // Height 0 with weight 1 makes the list fill all the space below the search field.
        drawer.addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Starts hidden; only open() shows it.
        drawer.setVisibility(GONE);
        addView(drawer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter.getItemFilter().withFilterPredicate(new app.adapter.core.predicate.ItemFilterPredicate<AppIconStyle>() {
            @Override
            public boolean filter(AppIconStyle item, CharSequence constraint) {
                // Matches anywhere in the name, ignoring case: "cam" finds both "Camera" and
                // "WebCam".
                return item.name.toLowerCase().contains(constraint.toString().toLowerCase());
            }
        });
        // Registered before the loaded check, so apps that finish loading after init still arrive
        // through onAppUpdated.
        AppEnvironment.getAppManager().addUpdateListener(this);
        if (AppEnvironment.getAppManager().loaded) {
            // A list that is already loaded is shown now; otherwise the first update fills the
            // drawer.
            onAppUpdated(AppEnvironment.getAppManager().getAllApps());
        }
    }

    /**
     * Shows the apps sorted by label; stays registered.
     */
    @Override
    public boolean onAppUpdated(List<App> apps) {
        // Sorting a copy leaves the manager's list in its own order.
        List<App> sorted = new ArrayList<>(apps);
        Collections.sort(sorted, new Comparator<App>() {
            @Override
            public int compare(App a, App b) {
                // Collator orders labels by the current locale's rules rather than by char codes.
                // Null labels compare as empty strings, so they sort first.
                return Collator.getInstance().compare(a.getLabel() == null ? "" : a.getLabel(), b.getLabel() == null ? "" : b.getLabel());
            }
        });
        // New item views are built on every update, using the storage settings for icon size,
        // label colour and label visibility as they are at that moment.
        List<AppIconStyle> items = new ArrayList<>();
        for (final App app : sorted) {
            AppIconStyle item = new AppIconStyle(app);
            item.setIconSize(getContext(), AppEnvironment.getStorage().getIconSize());
            item.setTextColor(AppEnvironment.getStorage().getDrawerLabelColor());
            item.setShowLabel(AppEnvironment.getStorage().isDrawerShowLabel());
            item.setIconPadding(getContext(), 8);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In quick-entry mode a tap stores the package for the entry instead of
                    // launching the app, then leaves the mode and closes the drawer.
                    if (chooseApp) {
                        AppUtils.setQuickEntryApp(quickEntry, app._packageName);
                        setChooseApp(false);
                        ((HomeActivity) getContext()).closeDrawer();
                    } else {
                        ((HomeActivity) getContext()).launchAppFromView(getContext(), app, v);
                    }
                }
            });
            // The drag carries a new APP Item for this app, marked as coming from the drawer.
            final OnLongClickListener drag = DragHelper.createLongClickListener(Item.newAppItem(app), LaunchSource.DRAWER, null);
            // the drawer closes when the drag starts, so the item can be dropped on the desktop
            item.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The helper listener's result is returned unchanged, so a long press that
                    // starts no drag is not consumed.
                    boolean dragging = drag.onLongClick(v);
                    if (dragging) {
                        ((HomeActivity) getContext()).closeDrawer();
                    }
                    return dragging;
                }
            });
            items.add(item);
        }
        adapter.set(items);
        // adapter.set shows every new item, so an active search is applied again to the new list.
        if (isSearching()) {
            adapter.filter(_searchInput.getText());
        }
        return false;
    }

    public boolean isChooseApp() {
        return chooseApp;
    }

    public void setChooseApp(boolean chooseApp) {
        this.chooseApp = chooseApp;
    }

    /**
     * Opens the drawer on the desktop page to pick the app that the quick entry opens from now on.
     */
    public void openByQuickEntry(String entry) {
        // The entry is stored before the drawer opens, so item taps already see it.
        quickEntry = entry;
        setChooseApp(true);
        HomeActivity home = (HomeActivity) getContext();
        home.setCurrentPage(1);
        home.openDrawerCenter();
    }

    public boolean isSearching() {
        // False before init, when there is no search field yet, and false for empty text.
        return _searchInput != null && _searchInput.getText().length() > 0;
    }

    public void endSearch() {
        // Setting empty text fires afterTextChanged, which re-filters to the full list.
        _searchInput.setText("");
        _searchInput.clearFocus();
    }

    /**
     * Back to the top of an unfiltered list.
     */
    public void reset() {
        if (isSearching()) {
            endSearch();
        }
        // Jumps without animation, so the next open starts at the top.
        list.scrollToPosition(0);
    }

    public void open(int cx, int cy) {
        _isOpen = true;
        drawer.setVisibility(VISIBLE);
        // The callback hears of the open before the animation, so the desktop can react while the
        // circle grows.
        if (callBack != null) {
            callBack.onDrawerChange(false, true);
        }
        // An unattached drawer, or one not yet laid out, just appears, because
        // createCircularReveal needs an attached view with a size.
        if (isAttachedToWindow() && drawer.getWidth() > 0) {
            // The end radius is the drawer's diagonal, enough to cover it from any point inside:
            // 1080 by 1920 pixels gives about 2203 pixels.
            ViewAnimationUtils.createCircularReveal(drawer, cx, cy, 0, (float) Math.hypot(drawer.getWidth(), drawer.getHeight())).start();
        }
    }

    public void close(int cx, int cy) {
        _isOpen = false;
        // closing without a pick leaves the quick entry as it was
        setChooseApp(false);
        if (callBack != null) {
            callBack.onDrawerChange(true, true);
        }
        if (isAttachedToWindow() && drawer.getWidth() > 0) {
            // Shrinks the circle from the diagonal to 0. The clip is lifted once the reveal ends,
            // so closed() must set the view to GONE.
            Animator hide = ViewAnimationUtils.createCircularReveal(drawer, cx, cy, (float) Math.hypot(drawer.getWidth(), drawer.getHeight()), 0);
            hide.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    closed();
                }
            });
            hide.start();
        } else {
            // Without an animation the drawer hides at once.
            closed();
        }
    }

    public void closed() {
        // If open() ran during the closing animation, _isOpen is true again, and this late end
        // callback leaves the drawer shown.
        if (!_isOpen) {
            drawer.setVisibility(GONE);
            if (callBack != null) {
                callBack.onDrawerChange(false, false);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit re-filters. Empty text matches every item, since every name contains the
        // empty string.
        adapter.filter(s);
    }
}
