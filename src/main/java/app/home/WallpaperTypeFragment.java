/*
 * Shows one wallpaper category as a two-column grid of ResMode items inside a pull-to-refresh
 * layout. onCreate reads the category code set by newInstance, builds the adapter over resModes
 * and calls loadContent, so a request can go out before onViewCreated finds the views; that is why
 * loadContent and hideErrorView check the views for null. WallpaperCategoryCallback gets the reply
 * and reaches this fragment through the static accessors. A pull clears the list and reloads.
 * Load-more only resets its indicator. onPause stops both indicators and cancels the pending
 * request.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.adapter.LwpLayoutManager;
import com.valdario.launcher.model.ResMode;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.DividerWallpaperCategoryDecoration;

import app.iconlist.adapter.ResModeAdapter;
import app.iconlist.request.ParamRequest;
import app.iconlist.request.ResListRequest;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import app.core.AsyncRequestTask;
import app.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperTypeFragment extends SwipeLoadFragment implements OnLoadMoreListener,View.OnClickListener{

    public FragmentActivity activity;

    public RecyclerView recyclerView;

    public TextView errorView;
    /**
     * The adapter is built on this list, and onRefresh clears it in place.
     */
    public ArrayList<ResMode> resModes=new ArrayList<>();
    public ResModeAdapter adapter;


    /**
     * Read from the "wallpaper_code" argument and sent as wallpaperType; it stays 0 when there are
     * no arguments.
     */
    public int wallpaperCode;
    /**
     * Set when loadContent finds no network. setErrorShown lets the request callbacks set it too.
     */
    public boolean errorShown=false;

    // Accessors used by the listener and callback classes of this fragment
    public static boolean isErrorShown(WallpaperTypeFragment fragment) {
        return fragment.errorShown;
    }

    public static TextView getErrorView(WallpaperTypeFragment fragment) {
        return fragment.errorView;
    }

    public static void reload(WallpaperTypeFragment fragment) {
        fragment.loadContent();
    }

    public static ResModeAdapter getAdapter(WallpaperTypeFragment fragment) {
        return fragment.adapter;
    }

    public static ArrayList<ResMode> getResModes(WallpaperTypeFragment fragment) {
        return fragment.resModes;
    }

    /**
     * Returns the value it stored, so a caller can set the flag and test it in one expression.
     */
    public static boolean setErrorShown(WallpaperTypeFragment fragment, boolean errorShown) {
        fragment.errorShown = errorShown;
        return errorShown;
    }

    public static boolean setLoading(WallpaperTypeFragment fragment, boolean loading) {
        fragment.loading = loading;
        return loading;
    }

    public static WallpaperTypeFragment newInstance(int code){
        WallpaperTypeFragment fragment=new WallpaperTypeFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("wallpaper_code",code);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final AsyncRequestTask requestWallpapers(int versionCode){
        HashMap<String, String> params = new HashMap<>();
        // The value sent under "deviceId" is the decimal text of versionCode, so 42 becomes "42".
        // loadContent passes AppObject.versionCode here.
        params.put("deviceId", "" + versionCode);
        // Every request from this fragment sends "1" as resourceType.
        params.put("resourceType","1");
        params.put("wallpaperType",wallpaperCode+"");
        ParamRequest request = new ResListRequest();
        request.setParams(params);
        // When loadListener is set, it hears onPullRefresh before the request goes out.
        if (loadListener != null) {
            loadListener.onPullRefresh();
        }
        // loadContent keeps the returned task in requestTask so that onPause can cancel it.
        return request.sendRequest(new WallpaperCategoryCallback(this));
    }

    @Override
    public void onLoadMore() {
        // No further page is requested; the indicator is just turned off.
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void enableRefresh() {
        super.enableRefresh();
        // Turning refresh back on also starts a load.
        loadContent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            wallpaperCode=getArguments().getInt("wallpaper_code");
        }

        adapter = new ResModeAdapter(getContext(), resModes);
        // Taps on items are handled by WallpaperStoreClickListener.
        adapter.setListener(new WallpaperStoreClickListener(this));
        // Loading starts here, before the view exists, so the reply can arrive before or after
        // onViewCreated.
        loadContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallpaper_type,container,false);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        swipeLayout = root.findViewById(R.id.swipeToLoadLayout);
        recyclerView = root.findViewById(R.id.swipe_target);
        errorView = root.findViewById(R.id.tv_home_error);

        // The offline check is repeated here because loadContent, run from onCreate, had no views
        // to show the error on.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {

            showError(R.string.network_unavailable);
        }
        // When loadingMore is set on entry, the server error text is shown. If the network is also
        // down, this second call wins, so the view ends up showing error_server.
        if(loadingMore) {
            showError(R.string.error_server);
        }

        errorView.setOnClickListener(new WallpaperRetryClickListener(this));

        GridLayoutManager layoutManager = new LwpLayoutManager(getContext(), 2);
        // WallpaperSpanSizeLookup decides how many of the two columns each item spans.
        layoutManager.setSpanSizeLookup(new WallpaperSpanSizeLookup(this));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        DividerWallpaperCategoryDecoration decoration = new DividerWallpaperCategoryDecoration(16 ,7);
        recyclerView.addItemDecoration(decoration);
        // This fragment is the refresh listener, so a pull calls onRefresh.
        swipeLayout.setOnRefreshListener(this);
        // The scroll events go to WallpaperScrollListener.
        recyclerView.setOnScrollListener(new WallpaperScrollListener(this));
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
        // This assumes onViewCreated has run, since swipeLayout is read without a null check.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (requestTask != null) {
            // cancel(true) is called on the last task started, and the reference is kept until the
            // next loadContent replaces it.
            requestTask.cancel(true);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clearing and notifying first empties the grid while the new request runs.
        resModes.clear();
        adapter.notifyDataSetChanged();
        loadContent();
    }

    /**
     * Sends nothing when offline and shows the network error once the view exists; a tap on it
     * retries. Re-enables pull-to-refresh, which showError turns off.
     */
    public final void loadContent(){
        // Any earlier error is hidden before each attempt.
        hideErrorView();

        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if(swipeLayout!=null)   swipeLayout.setRefreshEnabled(true);
            requestTask=requestWallpapers(AppObject.versionCode);
        } else {
            // The flag is set even when errorView is still null, as on the first call from
            // onCreate.
            errorShown=true;
            if(errorView!=null) showError(R.string.network_unavailable);
        }
    }

    /**
     * Unlike hideErrorView, this needs swipeLayout and errorView to be non-null, so call it only
     * after onViewCreated. A running refresh spinner stops.
     */
    public final void showError(int errorId) {
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setRefreshing(false);
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(errorId);
    }

    /**
     * Holds the last request started by loadContent, for onPause to cancel.
     */
    public AsyncRequestTask requestTask;
    /**
     * Written through setLoading.
     */
    public boolean loading;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public final void hideErrorView() {
        // The null check is needed because loadContent can run from onCreate, before onViewCreated
        // has found the view.
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
    }
}
