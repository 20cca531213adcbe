/*
 * Base activity for the app's screens, providing loading-dialog, toast, animated navigation,
 * status-bar and immersive-mode helpers. Dialog show and dismiss are posted to the UI thread as
 * task objects. The progressDialog field is dismissed if showing and cleared in onDestroy. onPause
 * and onResume report to Umeng page tracking, so subclasses overriding them must call super.
 */
package com.valdario.launcher.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import app.callbacks.BaseToastRunnable;
import app.callbacks.DismissDialogTask;
import app.callbacks.ProgressDialogTask;
import app.util.StatusBarUtils;

import org.cocos2dx.lib.R;

public class BaseActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, the main
     * thread, so its posts run on the UI thread.
     */
    public Handler mHandler = new Handler();

    public Context getContext() {
        return this;
    }


    public void showLoadingMessage(String message) {
        runOnUiThread(new ProgressDialogTask(this, message));
    }

    /**
     * Finishes first, then sets the right-in/left-out transition used for that exit.
     */
    public void finishWithAnimation() {
        finish();
        this.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

    public void dismissLoadingDialog() {
        try {
            runOnUiThread(new DismissDialogTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setImmersiveMode() {
        // Between Honeycomb and KitKat only hide-navigation and fullscreen are set. From KitKat
        // on, immersive sticky and the layout flags are added so content lays out as if the bars
        // were hidden. Honeycomb and older are left unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        progressDialog = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showToast(CharSequence text) {

        showToastWithDuration(text, Toast.LENGTH_LONG);
    }

    /**
     * Shows directly on the main thread and posts a BaseToastRunnable from any other thread, so
     * background callers can use it.
     */
    public void showToastWithDuration(CharSequence msgText, int duration) {

        if (Looper.getMainLooper().getThread() == Thread.currentThread()) { //UI thread
            Toast.makeText(this, msgText, duration).show();
        } else {
            runOnUiThread(new BaseToastRunnable(this, msgText, duration));
        }
    }

    public void startActivityWithAnim(Class<?> next) {

        startActivity(new Intent(BaseActivity.this, next));
        this.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

    public void startActivityWithAnimAndExtras(Class<?> next, Bundle bundle) {

        Intent intent = new Intent(BaseActivity.this, next);
        intent.putExtras(bundle);
        startActivity(intent);
        this.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

    /**
     * id is a color resource id, not a color value; the bar is made transparent first, then given
     * the light-mode setting and that color.
     */
    public void setStatusBarStyle(int id, boolean lightMode) {

        StatusBarUtils.transparent(this);
        StatusBarUtils.setLightMode(this, lightMode);
        StatusBarUtils.setColor(this, getResources().getColor(id));
    }
}
