/*
 * Shows a pull-to-refresh list of recommended apps fetched from the network. onCreate builds the
 * adapter over the shared apps list and starts the first load before any view exists.
 * onViewCreated later wires the swipe layout and recycler view, and shows any network or server
 * error found in the meantime. Each load goes through loadAppList, which sends a request whose
 * AppListResponseCallback fills apps and updates the adapter, notice and error views. The static
 * accessors let that callback and the retry listener read and change the fragment's state, and
 * retryPending marks when a tap on the error text may start a new load.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.APPCommModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.DividerLinearDecoration;

import app.iconlist.adapter.AppCommAdapter;
import app.iconlist.request.RecommendAppRequest;
import app.setup.AppEnvironment;
import app.core.AsyncRequestTask;
import app.util.NetworkUtils;

import java.util.ArrayList;

public class AppListFragment extends PullRefreshFragment implements OnLoadMoreListener, View.OnClickListener {

    public FragmentActivity activity;
    public RecyclerView appRecyclerView;
    public boolean listLoaded;
    public AppCommAdapter adapter;
    public TextView noticeText;
    public ArrayList<APPCommModel> apps = new ArrayList<>();
    public boolean retryPending = false;
    public AsyncRequestTask loadTask;
    public TextView errorText;
    public int lastPosition = -1;

    /**
     * Static accessors used by the helper classes in this package. Each setter returns the value
     * it stored.
     */
    public static boolean isRetryPending(AppListFragment fragment) {
        return fragment.retryPending;
    }

    public static TextView getErrorText(AppListFragment fragment) {
        return fragment.errorText;
    }

    public static void reloadApps(AppListFragment fragment) {
        fragment.loadAppList();
    }

    public static ArrayList<APPCommModel> getApps(AppListFragment fragment) {
        return fragment.apps;
    }

    public static TextView getNoticeText(AppListFragment fragment) {
        return fragment.noticeText;
    }

    public static AppCommAdapter getAdapter(AppListFragment fragment) {
        return fragment.adapter;
    }

    public static boolean setRetryPending(AppListFragment fragment, boolean retryPending) {
        fragment.retryPending = retryPending;
        return retryPending;
    }

    public static boolean setListLoaded(AppListFragment fragment, boolean listLoaded) {
        fragment.listLoaded = listLoaded;
        return listLoaded;
    }

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static AppListFragment newInstance() {
        AppListFragment fragment = new AppListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore() {
        // Nothing more is fetched, so the load-more indicator is switched off as soon as it
        // starts.
        swipeLayout.setLoadingMore(false);
    }

    /**
     * 重新加载
     */
    @Override
    public void resetRefreshFlag() {
        // The base class marks a refresh as pending again, and then the list is reloaded straight
        // away.
        super.resetRefreshFlag();
        loadAppList();
    }


    /**
     * Clears old messages before a new load. The null checks cover calls made from onCreate,
     * before onViewCreated has found these views.
     */
    public final void hideNotices() {
        if (errorText != null && errorText.getVisibility() == View.VISIBLE) {
            errorText.setVisibility(View.GONE);
        }
        if (noticeText != null && noticeText.getVisibility() == View.VISIBLE) {
            noticeText.setVisibility(View.GONE);
        }
    }

    public final void loadAppList() {
        hideNotices();

        //只有有网络的情况才允许刷新
        if (NetworkUtils.isNetworkAvailable(AppEnvironment.getInstance().provideContext())) {

            if (swipeLayout != null) {
                swipeLayout.setRefreshEnabled(true);
            }

            // Keeps the latest request so onPause can cancel it. When offline nothing is sent and
            // the network error shows once the view exists; a tap on it retries.
            loadTask = requestAppList(AppObject.versionCode);
        } else {
            // ErrorRetryClickListener checks this flag; without it a tap on the error text does
            // nothing. The errorText guard matters for the call from onCreate, when only the flag
            // can be set.
            retryPending = true;
            if (errorText != null) showError(R.string.network_unavailable);
        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity is read here because onAttach runs before onCreate and the views.
        activity = getActivity();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter wraps the apps list itself, so the response callback only fills that list
        // and calls notifyDataSetChanged to redraw.
        adapter = new AppCommAdapter(getContext(), apps);
        adapter.setListener(new AppItemClickListener(this));

        // The first request starts before the view is inflated, which is why the response callback
        // checks the views for null.
        loadAppList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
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
        // swipeLayout is assigned in setupRecyclerView, so this relies on onViewCreated having
        // run. Both spinner states are stopped so none is left showing when the fragment comes
        // back.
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

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Emptying the list before reloading means the response callback's size checks see zero
        // items. A failed or empty refresh then shows the error or the notice instead of keeping
        // old rows.
        apps.clear();
        adapter.notifyDataSetChanged();

        loadAppList();
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // This has to run before the showError calls below, because it is what assigns
        // swipeLayout, which showError uses.
        setupRecyclerView(view, layoutManager, new DividerLinearDecoration(11, 1));

        noticeText = (TextView) view.findViewById(R.id.tv_home_notification);
        errorText = (TextView) view.findViewById(R.id.tv_home_error);


        // Repeats the offline check made during onCreate, now that errorText exists to show the
        // message.
        if(!NetworkUtils.isNetworkAvailable(AppEnvironment.getContext())) {
            showError(R.string.network_unavailable);
        }

        // The response callback sets hasError when the server sent no apps and none were held. A
        // view created after that response still shows the server error this way.
        if(hasError) {
            showError(R.string.error_server);
        }

        // Taps start a reload only while retryPending is true.
        errorText.setOnClickListener(new ErrorRetryClickListener(this));


    }

    public final void setupRecyclerView(View view, RecyclerView.LayoutManager layoutManager,
                                   RecyclerView.ItemDecoration itemDecoration) {
        swipeLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        appRecyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        appRecyclerView.setLayoutManager(layoutManager);
        appRecyclerView.setAdapter(adapter);
        appRecyclerView.addItemDecoration(itemDecoration);

        swipeLayout.setOnRefreshListener(this);
        // Scroll state changes end load-more at the bottom of the list and drive the image loader.
        appRecyclerView.setOnScrollListener(new AppListScrollListener(this));
    }

    /**
     * Needs swipeLayout and errorText already assigned, which holds only once onViewCreated has
     * run.
     */
    public final void showError(int resource) {
        // Pull-to-refresh stays off, and its spinner stops, while the error shows. loadAppList
        // turns it back on when a network is available.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setRefreshing(false);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(resource);
    }

    public final AsyncRequestTask requestAppList(int versionCode) {
        RecommendAppRequest request = new RecommendAppRequest();
        // The load is reported as started here. AppListResponseCallback reports it finished from
        // its success path and from onFailure.
        if (refreshCallback != null) {
            refreshCallback.onLoadStarted();
        }
        // The callback holds this fragment and writes the decoded apps into its apps list.
        return request.sendRequest(new AppListResponseCallback(this));
    }
}
