/*
 * Shows the result of a junk clean. onCreate reads the cleaned size from the launching intent,
 * inflates the result layout, fills its views in initViews and then requests a native ad through
 * AdLoader with a JunkAdListener. The ad container field is set only in initViews and read through
 * the static getAdcontainer, so that accessor returns null until initViews has run. The back and
 * set-launcher clicks go to listener classes that receive this activity.
 */
package com.valdario.launcher.clean.junkclean;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valdario.launcher.activity.BaseActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.core.ads.AdLoader;
import app.cleaner.util.SizeFormatter;
import app.cleaner.JunkAdListener;
import app.cleaner.JunkCleanClickListener;
import app.cleaner.JunkResultBackClickListener;
import app.util.AppUtils;

public class JunkResultActivity extends BaseActivity {

    public FrameLayout adContainer;
    public long cleanSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bundle extra = getIntent().getExtras();
        // Without a "cleansize" extra the method returns before any layout is set, so initViews
        // and the ad request never run and the screen stays blank.
        if (extra == null || !extra.containsKey("cleansize")) {
            return;
        }
        cleanSize = extra.getLong("cleansize");
        setContentView(R.layout.activity_junk_result);
        initViews();
        loadNativeAd();
    }

    public final void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(new JunkResultBackClickListener(this));

        View rl_set_view = findViewById(R.id.rl_set_view);
        if (AppUtils.isMainProcess(this)) {
            rl_set_view.setVisibility(View.GONE);
        }

        TextView tv_size = findViewById(R.id.tv_size);

        // Zero means nothing was cleaned, so the size tag and result text are hidden and the OK
        // panel is shown instead.
        if (cleanSize == 0) {
            findViewById(R.id.tv_tag_clean).setVisibility(View.GONE);
            findViewById(R.id.rl_result_text).setVisibility(View.GONE);
            findViewById(R.id.rl_result_ok).setVisibility(View.VISIBLE);
        } else {
            String[] sizeStrings = SizeFormatter.formatSize(cleanSize);
            // Only a two-part result is shown, joined with no separator: parts "12.5" and "MB"
            // become "12.5MB". Any other result leaves the layout's own text in place.
            if (sizeStrings != null && sizeStrings.length == 2) {
                tv_size.setText(sizeStrings[0] + sizeStrings[1]);
            }
        }

        adContainer = findViewById(R.id.fl_ad_cotainer);

        TextView set_content = findViewById(R.id.tv_set_content);
        set_content.setText(String.format(getString(R.string.junk_set_launcher),
                getString(org.cocos2dx.lib.R.string.app_name)));
        findViewById(R.id.tv_set_launcher).setOnClickListener(new JunkCleanClickListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithAnimation();
    }

    public final void loadNativeAd() {
        AdLoader.loadAd(AppUtils.getStringResource(R.string.google_native_boost_id),
                this, new JunkAdListener(this));
    }

    public static FrameLayout getAdcontainer(JunkResultActivity activity) {
        return activity.adContainer;
    }

}
