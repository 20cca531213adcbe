/*
 * Full-screen WebView screen that loads the URL passed in the url extra, started through launch.
 * onCreate sets window flags before setContentView, shows a loading dialog and configures the
 * WebView with JavaScript, DOM storage and a cache-first policy. GameWebViewClient and
 * GameChromeClient receive the activity. Back walks the WebView history before leaving. onPause
 * and onResume pause and resume the WebView by reflection, with wasPaused pairing the two calls.
 */
package com.valdario.launcher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.callbacks.GameChromeClient;
import app.callbacks.GameDestroyTask;
import app.callbacks.GameWebViewClient;
import app.util.Logger;

import java.lang.reflect.Method;

public class GameActivity extends BaseActivity {

    public String url = "http://www.baidu.com";
    public WebView webView;

    public boolean wasPaused = false;


    /**
     * A failing startActivity is only logged; a non-activity context that lacks the new-task flag
     * is one such case.
     */
    public static void launch(Context ctx, String url) {
        try {
            Intent intent = new Intent(ctx, GameActivity.class);
            intent.putExtra("url", url);
            ctx.startActivity(intent);
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
        }
    }

    public final void setupWebView() {
        //Create settings instance
        WebSettings webSettings = this.webView.getSettings();

        //Enable JavaScript
        webSettings.setJavaScriptEnabled(true);

        //Set cache mode
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        //Set dom storage
        webSettings.setDomStorageEnabled(true);

        //Create cache path
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();

        //Set cache path
        webSettings.setAppCachePath(appCacheDir);

        //Disallow file system access (assets and resources stay reachable)
        webSettings.setAllowFileAccess(false);

        //Enable the application cache plugin
        webSettings.setAppCacheEnabled(true);

        // Set properties from LP
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebViewClient(new GameWebViewClient(this));

        webView.setWebChromeClient(new GameChromeClient(this));

        Logger.debug("load_url = " + url);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {

        if (this.webView.canGoBack()) {
            this.webView.goBack();

        } else {
            super.onBackPressed();
            finishWithAnimation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature has to come before setContentView, or the platform throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        setContentView(R.layout.layout_game);

        // Replaces the field's default and is null when the extra is missing.
        this.url = getIntent().getStringExtra("url");

        webView = (WebView) findViewById(R.id.wv_play);

        showLoadingMessage(this.getString(R.string.loading));

        this.setupWebView();

        setImmersiveMode();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // clearCache(false) drops only the in-memory cache and keeps disk files; the view is then
        // hidden and GameDestroyTask is posted to the UI thread.
        if (webView != null) {
            this.webView.clearCache(false);

            this.webView.getSettings().setBuiltInZoomControls(false);
            this.webView.setVisibility(View.GONE);


            runOnUiThread(new GameDestroyTask(this));
        }

        this.wasPaused = false;

    }

    @Override
    public void onPause() {
        super.onPause();


        try {
            if (this.webView != null) {
                Method method = this.webView.getClass().getMethod("onPause");
                // Looks up a public onPause on the WebView's runtime class. wasPaused is set only
                // when the call succeeds, so onResume resumes only a WebView that was actually
                // paused.
                method.invoke(this.webView, null);
                this.wasPaused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Reset after resuming so a second onResume without a pause does nothing.
            if (this.wasPaused) {
                if (this.webView != null) {
                    Method method = this.webView.getClass().getMethod("onResume");
                    method.invoke(this.webView, null);
                }
                this.wasPaused = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
