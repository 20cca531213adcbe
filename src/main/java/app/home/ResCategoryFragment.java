/*
 * Shows one resource tab as a two-column grid of ResMode items loaded from the server, with
 * pull-to-refresh, an error text and, for tab 1, a wallpaper type strip. onCreate starts the
 * requests before any view exists, so ResListCallback and WallpaperTypeCallback fill resModes and
 * the static wallpaperTypes and touch views only if they are present; onCreateView and
 * onViewCreated then show what already arrived. Refresh, enableRefresh and reload all go through
 * loadResources, and onPause cancels the pending request.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.valdario.launcher.AppObject;
import com.valdario.launcher.adapter.LwpLayoutManager;
import com.valdario.launcher.model.ResMode;
import com.valdario.launcher.model.WallpaperType;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.DividerWallpaperCategoryDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.AsyncRequestTask;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import app.iconlist.adapter.ResModeAdapter;
import app.iconlist.adapter.WallpaperTypeAdapter;
import app.iconlist.request.ParamRequest;
import app.iconlist.request.ResListRequest;
import app.iconlist.request.WallpaperTypeRequest;
import app.util.NetworkUtils;

public class ResCategoryFragment extends SwipeLoadFragment implements OnLoadMoreListener, View.OnClickListener {
    /**
     * The most recent resource request; onPause cancels it.
     */
    public AsyncRequestTask loadTask;
    public FragmentActivity activity;
    /**
     * Read from the tab_id argument and sent as resourceType; 1 selects the tab with the wallpaper
     * type strip.
     */
    public int tabId = -1;
    /**
     * Sent as the wallpaperType request parameter, starting at 0.
     */
    public int wallpaperType = 0;

    public ResModeAdapter resAdapter;
    public ArrayList<ResMode> resModes = new ArrayList<ResMode>();
    public AppBarLayout appBarLayout;
    public RecyclerView recyclerView;
    public WallpaperTypeAdapter tabAdapter;
    public TextView errorView;
    /**
     * Set when a load finds no network or the server returns nothing to show; the static
     * setLoadFailed and isLoadFailed expose it.
     */
    public boolean loadFailed = false;
    public boolean loading;

    /**
     * Static, so the types are shared by every instance and kept across view recreation; the tab
     * adapter wraps this same list.
     */
    public static ArrayList<WallpaperType> wallpaperTypes = new ArrayList<WallpaperType>();

    /**
     * WallpaperTypeCallback stores the answer in wallpaperTypes and shows the category bar.
     */
    public final AsyncRequestTask loadWallpaperTypes() {
        WallpaperTypeRequest request = new WallpaperTypeRequest();
        return request.sendRequest(new WallpaperTypeCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments tabId stays -1 and no wallpaper types are requested.
        if(getArguments() != null) {
            tabId = getArguments().getInt("tab_id");
            if(tabId == 1) {
                loadWallpaperTypes();
            }
        }

        // The adapter wraps the live resModes list that ResListCallback refills, so it must exist
        // before the first load starts.
        resAdapter = new ResModeAdapter(getContext(), resModes);
        resAdapter.setListener(new ResModeClickListener(this));
        // Runs before onCreateView, so swipeLayout and errorView are still null here;
        // loadResources and the callbacks null-check them for this reason.
        loadResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_res_category, container, false);

        appBarLayout = view.findViewById(R.id.ll_category);

        // Shown now only if the shared list is already filled, by an earlier instance or an early
        // response; otherwise WallpaperTypeCallback shows it later.
        if(tabId == 1 && wallpaperTypes != null && wallpaperTypes.size() > 0) {
            appBarLayout.setVisibility(View.VISIBLE);
        } else {
            appBarLayout.setVisibility(View.GONE);
        }

        RecyclerView rvTabs = view.findViewById(R.id.rv_wallpaper_tabs);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabAdapter = new WallpaperTypeAdapter(getActivity(), wallpaperTypes);
        tabAdapter.setListener(new WallpaperTypeClickListener(this));

        rvTabs.setLayoutManager(linearLayoutManager);
        rvTabs.setAdapter(tabAdapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // swipeLayout is inherited; showError, onPause and onLoadMore use it without a null check,
        // so they rely on this assignment.
        swipeLayout = view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = view.findViewById(R.id.swipe_target);
        errorView = view.findViewById(R.id.tv_home_error);

        // A load started in onCreate without a network set loadFailed but could not show the error
        // then, because errorView was still null.
        if (!NetworkUtils.isNetworkAvailable(AppObject.getAppContext())) {
            showError(R.string.network_unavailable);
        }

        // ResListCallback sets loadingMore when the server sent an empty list and nothing was
        // loaded, so an early response still shows the error.
        if (loadingMore) {
            showError(R.string.error_server);
        }

        errorView.setOnClickListener(new CategoryErrorClickListener(this));

        GridLayoutManager layoutManager = new LwpLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new ResModeSpanSizeLookup(this));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(resAdapter);

        final DividerWallpaperCategoryDecoration itemDecoration = new DividerWallpaperCategoryDecoration(16, 7);

        recyclerView.addItemDecoration(itemDecoration);

        swipeLayout.setOnRefreshListener(this);

        recyclerView.setOnScrollListener(new CategoryScrollListener(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    @Override
    public void enableRefresh() {
        super.enableRefresh();
        loadResources();
    }

    public final void hideError() {
        // Null-checked because loadResources, which calls this, also runs from onCreate before the
        // view exists.
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * The error view is hidden first either way. Without a network nothing is requested and the
     * network error is shown once the view exists; a tap on it retries.
     */
    public final void loadResources() {
        hideError();
        if (NetworkUtils.isNetworkAvailable(AppObject.getAppContext())) {
            if (swipeLayout != null) {
                swipeLayout.setRefreshEnabled(true);
            }

            loadTask = loadResList(AppObject.versionCode);
        } else {
            loadFailed = true;
            if (errorView != null) showError(R.string.network_unavailable);
        }
    }

    /**
     * swipeLayout and errorView are not null-checked, so this only works after onViewCreated.
     * Pull-to-refresh stays disabled until loadResources re-enables it, and a running refresh
     * spinner stops.
     */
    public final void showError(int msgId) {
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setRefreshing(false);
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(msgId);
    }

    /**
     * The tab id travels in the arguments so onCreate can read it back, also after the system
     * recreates the fragment.
     */
    public static ResCategoryFragment newInstance(int tabId) {
        ResCategoryFragment fragment = new ResCategoryFragment();
        Bundle args = new Bundle();
        args.putInt("tab_id", tabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onRefresh() {
        // Emptying the list clears the grid, and it lets an empty or failed answer show the server
        // error, since ResListCallback shows it only when resModes is empty.
        super.onRefresh();
        resModes.clear();
        resAdapter.notifyDataSetChanged();
        loadResources();
    }

    @Override
    public void onLoadMore() {
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both indicators and asks the pending request task to cancel.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    /**
     * Requests the resource list for this tab.
     *
     * @param versionCode the app version code, sent as deviceId
     */
    public final AsyncRequestTask loadResList(int versionCode) {
        Log.i("HomeFragment", "getResList");
        Log.i("HomeFragment", "resType:" + tabId);
        // Every value is sent as a string; versionCode 12 on tab 1 with wallpaperType 0 gives
        // deviceId "12", resourceType "1", wallpaperType "0".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("deviceId", "" + versionCode);
        params.put("resourceType", "" + tabId);
        params.put("wallpaperType", "" + wallpaperType);

        ParamRequest request = new ResListRequest();
        request.setParams(params);

        // onPullRefresh marks the start of a load; ResListCallback calls loadListener.onLoadMore
        // when it ends, in both outcomes.
        if (loadListener != null) {
            loadListener.onPullRefresh();
        }

        return request.sendRequest(new ResListCallback(this));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The parcelable goes under the extra key param_name and is left out when null; the transition
     * animations come from org.cocos2dx.lib resources.
     */
    public void startActivityWithParcel(Class activity_class, Parcelable parcelable) {
        Intent intent = new Intent(activity, activity_class);

        if (parcelable != null) {
            intent.putExtra("param_name", parcelable);
        }

        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_out_none);
    }

    /**
     * These static accessors are how ResListCallback and WallpaperTypeCallback read and change the
     * fragment's fields.
     */
    public static int getTabId(ResCategoryFragment fragment) {
        return fragment.tabId;
    }

    public static boolean isLoadFailed(ResCategoryFragment fragment) {
        return fragment.loadFailed;
    }

    public static boolean setLoadFailed(ResCategoryFragment fragment, boolean failed) {
        fragment.loadFailed = failed;
        return failed;
    }

    public static TextView getErrorView(ResCategoryFragment fragment) {
        return fragment.errorView;
    }

    public static boolean setLoading(ResCategoryFragment fragment, boolean loading) {
        fragment.loading = loading;
        return loading;
    }

    public static void reload(ResCategoryFragment fragment) {
        fragment.loadResources();
    }

    public static ResModeAdapter getResAdapter(ResCategoryFragment fragment) {
        return fragment.resAdapter;
    }

    /**
     * Returns the live list, not a copy, so clear and addAll on it change what the adapter shows.
     */
    public static ArrayList getResModes(ResCategoryFragment fragment) {
        return fragment.resModes;
    }

    public static AppBarLayout getAppBarLayout(ResCategoryFragment fragment) {
        return fragment.appBarLayout;
    }

    public static WallpaperTypeAdapter getTabAdapter(ResCategoryFragment fragment) {
        return fragment.tabAdapter;
    }

    public static ArrayList getWallpaperTypes() {
        return wallpaperTypes;
    }
}
