/*
 * Hosts a Cocos2d-x surface inside a plain Activity that dismisses the keyguard when shown,
 * forwarding resource, sprite, screenshot and command requests to the loader from
 * getResourceLoader. onCreate sets the keyguard flag, builds the handler, the battery receiver
 * and, unless a hook already supplied one, the surface view, then hands the view to init.
 * mIsVisible, set by onResume and cleared by onPause, lets a delayed check pause the engine when
 * the activity was created but not shown. The battery receiver is registered on each resume and
 * unregistered on each pause, and its updates reach the loader as "BatteryChange" commands.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.WindowManager;

import com.tallatix.coc.extra.BatteryReceiver;
import com.tallatix.coc.extra.InsideMethodHelper;
import com.tallatix.coc.extra.OnBatteryChangeListener;
import com.tallatix.coc.extra.OnCommandEventListener;
import com.tallatix.coc.extra.OnMethodInsideListener;
import com.tallatix.coc.extra.OnNativeCallbackListener;
import com.tallatix.coc.extra.OnReplaceSenceListener;
import com.tallatix.coc.extra.OnScreenShootListener;

/**
 * Plain-Activity variant of the unlock host. Unlike the service's, the surface and context here
 * are instance fields, not static.
 */
public abstract class Cocos2dxBaseUnlockActivity extends Activity implements IResourceLoader,
        Cocos2dxHelper.Cocos2dxHelperListener, OnNativeCallbackListener,
        OnBatteryChangeListener,OnMethodInsideListener {
    public Cocos2dxGLSurfaceView mGLSurfaceView;

    public IResourceLoader _resLoader = null;

    public static final String TAG = Cocos2dxActivity.class.getSimpleName();
    public Cocos2dxHandler mHandler;
    public Context mContext = null;
    /**
     * Created in onCreate and registered only between onResume and onPause, which the activity
     * lifecycle calls in alternation, so each unregister matches an earlier register.
     */
    public BatteryReceiver bReceiver;
    /**
     * Read by the delayed check in pauseEngineIfNeededWhenCreated; true only between onResume and
     * onPause.
     */
    public boolean mIsVisible = false;

    public Context getContext() {
        return mContext;
    }

    public abstract void init(Cocos2dxGLSurfaceView glSurfaceView);

    public abstract void handleOnExit();

    public IResourceLoader getResourceLoader() {
        return IResourceLoader.NULL;
    }

    /**
     * The keyguard flag is added to the window before super.onCreate, ahead of any content.
     * mHandler is built before the delayed check starts, since that check posts to it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);
        onStartCreateView(savedInstanceState);
        setupResLoader(getResourceLoader());

        bReceiver = new BatteryReceiver(this);
        mContext = this;
        this.mHandler = new Cocos2dxHandler(this);
        InsideMethodHelper.setMethodRunListener(this);

        // Since onStartCreateView has already run, a subclass may assign mGLSurfaceView there and
        // this keeps it; otherwise a view bound to the application context is made.
        if (mGLSurfaceView == null)
            mGLSurfaceView = new Cocos2dxGLSurfaceView(getApplicationContext());

        init(mGLSurfaceView);

        Cocos2dxHelper.init(this, this);
        onFinishedCreateView(savedInstanceState);

        pauseEngineIfNeededWhenCreated();
    }

    private void setupResLoader(IResourceLoader md) {
        if (md == null)
            _resLoader = IResourceLoader.NULL;
        else
            _resLoader = md;
    }

    public boolean isMakeBackgroundTransparent() {
        return false;
    }

    public void onFinishedCreateView(Bundle savedInstanceState) {
    }

    public void onStartCreateView(Bundle savedInstanceState) {
    }

    /**
     * After one second on a background thread, posts a check to mHandler that pauses the view if
     * the activity is neither finishing nor visible. E.g. created but not resumed within that
     * second: mIsVisible is false, so the view is paused; resumed after half a second, it keeps
     * running. An interrupted sleep only makes the check run sooner.
     */
    private void pauseEngineIfNeededWhenCreated() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing() && !mIsVisible) {
                            mGLSurfaceView.onPause();
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Queued on the surface view; getResourceLoader() is read when the runnable runs, not
     * _resLoader.
     */
    @Override
    public final void onReloadSceneByResDir(final String resDirPath, final boolean isRelease, final OnReplaceSenceListener listener) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                getResourceLoader().loadResDirAysc(resDirPath,isRelease, listener);
            }
        });
    }

    @Override
    public final void onSendCommandEvent(final String type,final String[] args,final OnCommandEventListener listener) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                getResourceLoader().sendCommandEvent(type,args, listener);
            }
        });
    }

    /**
     * Only "GOTO" acts: params[0] is parsed as a URI and opened with ACTION_VIEW from mHandler;
     * other ids are ignored, and an empty params array fails inside the posted runnable.
     */
    @Override
    public void runInsideMethodGetVoid(String methodId, final String[] params) {
        if(methodId.equals("GOTO")){
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Intent browserIntent = new Intent();
                    browserIntent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(params[0])).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Cocos2dxBaseUnlockActivity.this.startActivity(browserIntent);
                }
            });
        }
    }


    /**
     * Visibility is cleared before the view pauses, so a pending delayed check sees the activity
     * as hidden; the receiver is unregistered without a guard, relying on the matching onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        mIsVisible = false;
        Cocos2dxHelper.onPause();
        mGLSurfaceView.onPause();
        unregisterReceiver(this.bReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsVisible = true;
        Cocos2dxHelper.onResume();
        mGLSurfaceView.onResume();
        registerReceiver(this.bReceiver, BatteryReceiver.getFilter());
    }


    /**
     * handleOnExit runs after super.finish, so isFinishing is already true and a pending delayed
     * check will not pause the view.
     */
    @Override
    public void finish() {
        super.finish();
        this.handleOnExit();
    }


    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public final void runOnGLThread(final Runnable runnable) {
        // Runnables handed here run from the surface view's queue, not on the caller's thread.
        this.mGLSurfaceView.queueEvent(runnable);
    }

    /**
     * Sent to mHandler as a DialogMessage; the handler chooses the dialog by msg.what.
     */
    @Override
    public final void showDialog(final String message,final String title) {
        Message msg = new Message();
        // show dialog
        msg.what = 1;
        msg.obj = new Cocos2dxHandler.DialogMessage(message, title);
        this.mHandler.sendMessage(msg);
    }

    @Override
    public final void showEditTextDialog(final String title, final String message,
                                         final int inputMode, final int inputFlag, final int returnType, final int maxLength) {
        Message msg = new Message();
        // show edit box dialog
        msg.what = 2;
        msg.obj = new Cocos2dxHandler.EditBoxMessage(title, message,
                inputMode, inputFlag, returnType, maxLength);
        this.mHandler.sendMessage(msg);
    }

    // ===========================================================
    // Methods
    // ===========================================================
    @Override
    public final void loadResZipAysc(String zipPath) {
        // This and the later loader methods call _resLoader directly on the caller's thread.
        _resLoader.loadResZipAysc(zipPath);
    }

    @Override
    public final void loadResDirAysc(String dirPath,boolean isRelease, OnReplaceSenceListener listener) {
        _resLoader.loadResDirAysc(dirPath,isRelease, listener);
    }

    /**
     * Battery updates become a "BatteryChange" command with args {level, status}, so args[0] holds
     * the level; OnCommandEventListener.NULL means no reply is handled.
     */
    @Override
    public final void onBatteryChange(String level, String status) {
        _resLoader.sendCommandEvent("BatteryChange", new String[]{level, status}, OnCommandEventListener.NULL);
    }

    @Override
    public void sendCommandEvent(String type, String[] args, OnCommandEventListener cmdListener) {
        _resLoader.sendCommandEvent(type, args, cmdListener);
    }

    @Override
    public final void screenShoot(String[] args, OnScreenShootListener listener) {
        _resLoader.screenShoot(args, listener);
    }

    @Override
    public final void loadUnlockResDirAysc(String dirPath,boolean isRelease, int unLockIndex) {
        _resLoader.loadUnlockResDirAysc(dirPath,isRelease, unLockIndex);
    }

    @Override
    public void addSpritesByResZip(String zipPath, String targetPath, boolean isRetina) {
        _resLoader.addSpritesByResZip(zipPath, targetPath, isRetina);
    }

    @Override
    public void addSpritesByResDir(String dirPath, String targetPath, boolean isRetina) {
        _resLoader.addSpritesByResDir(dirPath, targetPath, isRetina);
    }


    public final static boolean isAndroidEmulator() {
        return true;
    }
}
