/*
 * Shows a full-screen pull-down panel with the current date, a list of recommended items loaded
 * from the network, and a native ad. onCreate logs a show event, sets slide transitions on newer
 * systems, builds the views, then starts the recommendation request and the ad load. Response and
 * click handlers reach the models list, adapter, ad and updated flag through the static accessors.
 * Closing hides the system bars and hands off to BackKeyThread. onDestroy tells the home activity
 * it may resume again.
 */
package com.valdario.launcher.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.RecommendModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.DividerHorizontal;

import app.core.ads.AdLoader;
import app.callbacks.BackKeyThread;
import app.callbacks.PullDownAdListener;
import app.callbacks.PullDownResponseHandler;
import app.callbacks.RecommendClickHandler;
import app.callbacks.SystemUiVisibilityHandler;
import app.iconlist.adapter.RecommendAdapter;
import app.tracking.EventDispatcher;
import app.iconlist.request.NotifyPulldownRequest;
import app.util.Logger;
import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PullDownActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The same list instance is passed to RecommendAdapter, so the response handler can fill it
     * and notify the adapter.
     */
    public List<RecommendModel> models = new ArrayList<>();

    /**
     * Read and set only through isUpdated and setUpdated by the listener classes.
     */
    public boolean updated = false;

    public RelativeLayout upLayout;
    public TextView dateView;

    public RecyclerView recyclerView;
    public RecommendAdapter notifyAdapter;

    public NativeAd nativeAd;

    // Accessors used by the listener classes
    public static List getModels(PullDownActivity activity) {
        return activity.models;
    }

    public static NativeAd getNativeAd(PullDownActivity activity) {
        return activity.nativeAd;
    }

    public static RecommendAdapter getNotifyAdapter(PullDownActivity activity) {
        return activity.notifyAdapter;
    }

    public static boolean isUpdated(PullDownActivity activity) {
        return activity.updated;
    }

    public static boolean setUpdated(PullDownActivity activity, boolean updated) {
        activity.updated = updated;
        return updated;
    }

    /**
     * Hides the navigation and status bars. The visibility handler receives the same flags, so it
     * can apply them again when the system shows the bars.
     */
    public final void setupSystemUi() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityHandler(this,decorView, uiOptions));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.notify_iv_back || id == R.id.notify_rl_up) {
            closeWithBackKey();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);

        EventDispatcher.dispatch("L_PULLDOWN_LIST", "Notify_Show", null, 0L);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
            // The panel slides in from the top and leaves toward the bottom. Both slides take 500
            // ms.
            getWindow().setEnterTransition(new Slide(Gravity.TOP).setDuration(500));
            getWindow().setExitTransition(new Slide(Gravity.BOTTOM).setDuration(500));

        }

        // Views come first because loadRecommend and loadAd deliver to the adapter and to handlers
        // that use these fields.
        initViews();

        loadRecommend();

        loadAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped in try because the home activity may not be available. A failure is only
            // logged, so closing still goes ahead.
            AppObject.getHomeActivity().enableResume();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void initViews() {
        findViewById(R.id.notify_iv_back).setOnClickListener(this);
        upLayout = (RelativeLayout) findViewById(R.id.notify_rl_up);
        upLayout.setOnClickListener(this);
        dateView = (TextView) findViewById(R.id.notify_tv_time);
        updateTime();
        recyclerView = (RecyclerView) findViewById(R.id.notify_rv_content);
        notifyAdapter = new RecommendAdapter(models);
        notifyAdapter.setListener(new RecommendClickHandler(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // 7 is passed as the divider setting between recommended rows.
        DividerHorizontal decoration = new DividerHorizontal(7);
        recyclerView.setAdapter(notifyAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
    }

    public final void loadRecommend() {
        NotifyPulldownRequest request = new NotifyPulldownRequest();
        request.sendRequest(new PullDownResponseHandler(this));
    }

    public void loadAd() {
        AdLoader.loadAd(AppUtils.getStringResource(R.string.google_native_pulldown_id), this, new PullDownAdListener(this));
    }

    /**
     * Sets the fullscreen flags before the back-key thread starts.
     */
    public void closeWithBackKey() {
        setupSystemUi();
        new BackKeyThread(this).start();
    }

    public final void updateTime() {
        try {
            // Languages ending in "zh" get a date pattern in that script. All others get a short
            // weekday, day and month pattern.
            if (Locale.getDefault().getLanguage().endsWith("zh")) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE，MM月dd日");
                dateView.setText(dateFormat.format(new java.util.Date()));
            } else {
                String dateText = new SimpleDateFormat("EEE, dd MMM").format(new Date());
                String[] split = dateText.split(",");
                if (split != null && split.length > 0) {
                    SpannableString spannableString = new SpannableString(dateText);
                    // Both spans shrink single spaces. With a three-letter weekday, split[0] has
                    // length 3, so the spans cover index 4 (the space after the comma) and index 7
                    // (the space before the month), given the two-digit day.
                    spannableString.setSpan(new RelativeSizeSpan(0.5f), split[0].length() + 4, split[0].length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new RelativeSizeSpan(0.5f), split[0].length() + 1, split[0].length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    dateView.setText(spannableString);
                } else {
                    dateView.setText(dateText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
