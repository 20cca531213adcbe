/*
 * newInstance stores isGuide and source; onCreate reads them, builds the adapter over the shared
 * wallpapers list and calls loadContent before any view exists. loadContent checks the network and
 * either sends the request through requestWallpapers, whose WallpaperListCallback refills the
 * list, or flags and shows the network error. onViewCreated wires the swipe layout, grid and error
 * text, and onPause stops the indicators and cancels the last request. swipeLayout,
 * refreshCallback and hasError come from PullRefreshFragment.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.adapter.LwpLayoutManager;
import com.valdario.launcher.model.WallpaperModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.DividerGridItemDecoration;

import app.iconlist.adapter.WallpaperAdapter;
import app.iconlist.request.ParamRequest;
import app.iconlist.request.WallpaperListRequest;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import app.core.AsyncRequestTask;
import app.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Two-column grid of wallpapers loaded for the app type and source. The static accessors serve the
 * separate listener and callback classes.
 */
public class WallpaperListFragment extends PullRefreshFragment implements OnLoadMoreListener,View.OnClickListener{

    /**
     * Set in onAttach and not cleared on detach.
     */
    public FragmentActivity activity;

    public RecyclerView recyclerView;
    public WallpaperAdapter adapter;

    public TextView errorView;
    /**
     * Shared by identity with the adapter: change it in place, because assigning a new list would
     * leave the adapter showing the old one.
     */
    public ArrayList<WallpaperModel> wallpapers=new ArrayList<>();
    public boolean isGuide;
    /**
     * Set only by loadContent when offline and cleared by the error click listener; it decides
     * whether a tap on the error retries.
     */
    public boolean errorShown=false;

    // Accessors used by the listener and callback classes of this fragment
    public static boolean isErrorShown(WallpaperListFragment fragment) {
        return fragment.errorShown;
    }

    public static TextView getErrorView(WallpaperListFragment fragment) {
        return fragment.errorView;
    }

    public static void reload(WallpaperListFragment fragment) {
        fragment.loadContent();
    }

    public static ArrayList<WallpaperModel> getWallpapers(WallpaperListFragment fragment) {
        return fragment.wallpapers;
    }

    public static WallpaperAdapter getAdapter(WallpaperListFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Both setters return the value they store, so a caller can set and test in one expression.
     */
    public static boolean setErrorShown(WallpaperListFragment fragment, boolean errorShown) {
        fragment.errorShown = errorShown;
        return errorShown;
    }

    public static boolean setLoading(WallpaperListFragment fragment, boolean loading) {
        fragment.loading = loading;
        return loading;
    }

    /**
     * onCreate reads both values back and needs these arguments to be present.
     */
    public static WallpaperListFragment newInstance(boolean isGuide,int source){
        WallpaperListFragment f=new WallpaperListFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("isGuide",isGuide);
        bundle.putInt("source",source);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Starts the refresh callback, then sends type and source. A source of 3 is sent as "3". The
     * task is kept so onPause can cancel it.
     */
    public final AsyncRequestTask requestWallpapers(){
        ParamRequest request= new WallpaperListRequest();
        // The refresh callback may be null; its load-start hook runs before the parameters are set
        // and the request is sent.
        if(refreshCallback!=null) refreshCallback.onLoadStarted();
        HashMap<String,String> params=new HashMap<>();
        // The resource type is read from AppObject anew on every request.
        params.put("type", AppObject.getInstance().getResourceType());
        params.put("source",String.valueOf(source));
        request.setParams(params);
        // Returns the task that sendRequest hands back; loadContent stores it in requestTask.
        return request.sendRequest(new WallpaperListCallback(this));
    }

    /**
     * Only stops the load-more indicator; no further page is requested.
     */
    @Override
    public void onLoadMore() {
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void resetRefreshFlag() {
        super.resetRefreshFlag();
        // Every flag reset starts a new load.
        loadContent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    public int source;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present; a fragment not made through newInstance throws here.
        isGuide=getArguments().getBoolean("isGuide");
        // source goes out with every request, so each fragment instance lists a single source.
        source=getArguments().getInt("source");
        // The adapter is built over the wallpapers list itself. The callback clears and refills
        // that same list before notifying.
        adapter = new WallpaperAdapter(getContext(), wallpapers,isGuide);
        adapter.setListener(new WallpaperListClickListener(this));
        // Runs before the view exists, which is why loadContent and showError check for null
        // views.
        loadContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // fragment_home must contain swipeToLoadLayout, swipe_target and tv_home_error, which
        // onViewCreated looks up.
        return inflater.inflate(R.layout.fragment_home,container,false);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        swipeLayout = root.findViewById(R.id.swipeToLoadLayout);
        recyclerView = root.findViewById(R.id.swipe_target);
        errorView = root.findViewById(R.id.tv_home_error);

        // Shows the text only; errorShown keeps whatever loadContent set earlier.
        if (!NetworkUtils.isNetworkAvailable(AppObject.getAppContext())) {

            showError(R.string.network_unavailable);
        }
        // hasError is set by the callback after an empty result, so a recreated view shows the
        // server error again.
        if(hasError) {
            showError(R.string.error_server);
        }

        errorView.setOnClickListener(new WallpaperListErrorClickListener(this));

        LwpLayoutManager layoutManager = new LwpLayoutManager(getContext(), 2);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(getContext(),3,2);
        recyclerView.addItemDecoration(decoration);
        // Pull-to-refresh calls onRefresh on this fragment; no load-more listener is registered
        // here.
        swipeLayout.setOnRefreshListener(this);
        recyclerView.setOnScrollListener(new WallpaperListScrollListener(this));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // swipeLayout is used without a null check, so this needs onViewCreated to have run. The
        // pending request task is cancelled.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        // Null until a request has been sent; when every load so far was offline there is nothing
        // to cancel.
        if (requestTask != null) {
            requestTask.cancel(true);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clearing and notifying first makes the old wallpapers disappear before the reload
        // answers.
        wallpapers.clear();
        adapter.notifyDataSetChanged();
        loadContent();
    }

    /**
     * Sends nothing when offline and shows the network error, which a tap retries. Re-enables
     * pull-to-refresh, which showError turns off.
     */
    public final void loadContent(){
        // Any shown error is hidden first; the offline branch shows it again.
        hideErrorView();

        if (NetworkUtils.isNetworkAvailable(AppObject.getAppContext())) {
            // Null during the call from onCreate, when there is no view yet.
            if(swipeLayout!=null)   swipeLayout.setRefreshEnabled(true);
            // Each load replaces the stored task, so onPause cancels only the most recent one.
            requestTask=requestWallpapers();
        } else {
            // Set so a tap on the error text retries through the error click listener.
            errorShown=true;
            showError(R.string.network_unavailable);
        }
    }

    /**
     * Null-safe, so it can be called before the view exists. A running refresh spinner stops.
     */
    public final void showError(int errorId) {
        if(swipeLayout!=null) {
            // Turning off pull-to-refresh while the error shows leaves a tap on the error as the
            // way to retry; loadContent turns it back on.
            swipeLayout.setRefreshEnabled(false);
            swipeLayout.setRefreshing(false);
        }
        if(errorView!=null) {
            errorView.setVisibility(View.VISIBLE);
            // errorId is a string resource id, such as R.string.error_server.
            errorView.setText(errorId);
        }
    }

    public AsyncRequestTask requestTask;
    public boolean loading;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Tolerates a null errorView, so loadContent can call it from onCreate.
     */
    public final void hideErrorView() {
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
    }
}
