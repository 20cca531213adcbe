/*
 * Shows a vertical list of icon themes fetched from the server, with pull-to-refresh. onCreate
 * reads the isGuide argument, builds the adapter over the items list, and starts the first load
 * before any view exists. onViewCreated then wires up the swipe layout and recycler view and shows
 * any error recorded in the meantime. loadIcons checks connectivity and then sends the request;
 * its IconCallback fills items and sets the error flags and views through the static accessors.
 * onPause stops both spinners and cancels the request still in flight.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.IconModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.DividerLinearDecoration;

import app.core.AsyncRequestTask;
import app.iconlist.adapter.IconAdapter;
import app.iconlist.request.IconListRequest;
import app.util.Logger;
import app.util.NetworkUtils;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;

import java.util.ArrayList;

public class IconFragment extends PullRefreshFragment implements OnLoadMoreListener, View.OnClickListener {
    /**
     * Backing list shared with the adapter. IconCallback clears and refills it in place, and
     * onRefresh empties it.
     */
    public ArrayList<IconModel> items = new ArrayList();
    public boolean loaded;
    public RecyclerView recyclerView;
    public IconAdapter adapter;
    public TextView errorView;
    /**
     * Task of the latest request, kept so onPause can cancel it. Each load that passes the
     * connectivity check replaces it.
     */
    public AsyncRequestTask loadTask;
    /**
     * Set when the device is offline at load time, or when the server call fails while no items
     * are shown.
     */
    public boolean loadError = false;
    public FragmentActivity activity;
    /**
     * Read from the arguments in onCreate and passed to the adapter.
     */
    public boolean isGuide;

    public static boolean isLoadError(IconFragment fragment) {
        return fragment.loadError;
    }

    public static TextView getErrorView(IconFragment fragment) {
        return fragment.errorView;
    }

    public static void reload(IconFragment fragment) {
        fragment.loadIcons();
    }

    public static ArrayList<IconModel> getItems(IconFragment fragment) {
        return fragment.items;
    }

    public static IconAdapter getAdapter(IconFragment fragment) {
        return fragment.adapter;
    }

    public static boolean setError(IconFragment fragment, boolean loadError) {
        fragment.loadError = loadError;
        return loadError;
    }

    public static boolean setLoaded(IconFragment fragment, boolean loaded) {
        fragment.loaded = loaded;
        return loaded;
    }

    /**
     * Create the fragment through this method. onCreate reads isGuide from the arguments, and
     * getArguments() returns null for a fragment built with the bare constructor.
     */
    public static IconFragment newInstance(boolean isGuideList) {
        IconFragment f = new IconFragment();

        Bundle args = new Bundle();
        args.putBoolean("isGuide", isGuideList);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // This assigns swipeLayout, so it has to run before the showError calls below; otherwise
        // showError would skip disabling refresh.
        setupRecyclerView(view, layoutManager, new DividerLinearDecoration(11, 1));
        this.errorView = view.findViewById(R.id.tv_home_error);
        // loadIcons ran in onCreate before this view existed, so the offline message is shown
        // here. If hasError is also set, the server error text replaces it.
        if (!NetworkUtils.isNetworkAvailable(AppObject.getAppContext())) {
            this.showError(R.string.network_unavailable);
        }
        if (this.hasError) {
            this.showError(R.string.error_server);
        }
        this.errorView.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isGuide = getArguments().getBoolean("isGuide");
        this.adapter = new IconAdapter(this.getContext(), this.items, isGuide);
        this.adapter.setListener(new ThemeIconListener(this));
        // On first creation this runs before onCreateView, so errorView and swipeLayout are still
        // null here. That is why the null checks in showError and hideErrorView matter.
        this.loadIcons();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onLoadMore() {
        // There is no paging: a load-more gesture is acknowledged and stopped at once.
        this.swipeLayout.setLoadingMore(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // swipeLayout is assigned only in onViewCreated, so this relies on the view having been
        // created before the fragment pauses.
        if(swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if(swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        // Cancels the outstanding request. onPageShow or a pull-to-refresh starts a new one.
        if(this.loadTask != null) {
            this.loadTask.cancel(true);
        }

    }

    /**
     * Reloads each time the page is shown; a non-empty response replaces the current items.
     */
    public void onPageShow() {
        this.loadIcons();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Items are cleared and the adapter notified before the request goes out. The list is
        // therefore blank while loading, and a failed refresh leaves it empty, which lets the
        // callback show the error.
        this.items.clear();
        this.adapter.notifyDataSetChanged();
        this.loadIcons();
    }

    public final void setupRecyclerView(View view, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration decoration) {
        this.swipeLayout = view.findViewById(R.id.swipeToLoadLayout);
        this.recyclerView = view.findViewById(R.id.swipe_target);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addItemDecoration(decoration);
        this.swipeLayout.setOnRefreshListener(this);
        this.recyclerView.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    public final void showError(int error) {
        if (this.swipeLayout != null) {
            // Refresh stays disabled, and its spinner stops, while the error shows; loadIcons
            // turns it back on.
            this.swipeLayout.setRefreshEnabled(false);
            this.swipeLayout.setRefreshing(false);
        }
        if (this.errorView != null) {
            this.errorView.setVisibility(View.VISIBLE);
            this.errorView.setText(error);
        }
    }

    public final void hideErrorView() {
        if (this.errorView != null && this.errorView.getVisibility() == View.VISIBLE) {
            this.errorView.setVisibility(View.GONE);
        }
    }

    public final void loadIcons() {
        // Hidden first so a retry starts clean. When offline nothing is requested and the network
        // error shows, which a tap retries.
        this.hideErrorView();
        if (!NetworkUtils.isNetworkAvailable(AppObject.getAppContext())) {
            this.loadError = true;
            this.showError(R.string.network_unavailable);
            return;
        }
        if (this.swipeLayout != null) {
            this.swipeLayout.setRefreshEnabled(true);
        }
        this.loadTask = this.requestIcons();
    }

    public final AsyncRequestTask requestIcons() {
        Log.i("IconFragment", "icon request start");
        IconListRequest request = new IconListRequest();
        Logger.info("url = " + request.getUrl());

        // Signals that a load began; IconCallback reports onLoadFinished on both success and
        // failure.
        if(this.refreshCallback != null) {
            this.refreshCallback.onLoadStarted();
        }
        // The returned task is stored by loadIcons in loadTask.
        return request.sendRequest(new IconCallback(this));
    }
}
