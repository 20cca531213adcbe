/*
 * Hosts a Cocos2d-x surface inside an AppCompatActivity and forwards resource, sprite, font,
 * screenshot and command requests to the loader returned by getResourceLoader. The final onCreate
 * fixes the startup order, leaving subclasses the start and finish hooks, getCocos2dxGlSurfaceView
 * and the abstract init. Native-callback requests are queued on the surface view through
 * runOnGLThread, dialogs reach mHandler as messages, and the GOTO method opens a URI from
 * mHandler. Pause and resume reach both Cocos2dxHelper and the view, and onDestroy releases this
 * activity from NativeCallbackCenter.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.tallatix.coc.extra.InsideMethodHelper;
import com.tallatix.coc.extra.NativeCallbackCenter;
import com.tallatix.coc.extra.OnBatteryChangeListener;
import com.tallatix.coc.extra.OnCommandEventListener;
import com.tallatix.coc.extra.OnMethodInsideListener;
import com.tallatix.coc.extra.OnNativeCallbackListener;
import com.tallatix.coc.extra.OnReplaceSenceListener;
import com.tallatix.coc.extra.OnScreenShootListener;

public abstract class Cocos2dxBaseActivity extends AppCompatActivity implements IResourceLoader,
        Cocos2dxHelper.Cocos2dxHelperListener, OnNativeCallbackListener,
        OnBatteryChangeListener,OnMethodInsideListener {

    /**
     * Set once in onCreate and never null afterwards, because setupResLoader replaces a null
     * loader with IResourceLoader.NULL.
     */
    public IResourceLoader _resLoader = null;
    public Cocos2dxGLSurfaceView mGLSurfaceView;

    public static final String TAG = Cocos2dxActivity.class.getSimpleName();
    public Cocos2dxHandler mHandler;
    /**
     * Static and overwritten by each onCreate, so getContext returns the most recently created
     * activity of this class or its subclasses.
     */
    public static Context sContext = null;
    public static Context getContext() {
        return sContext;
    }

    public abstract void init(Cocos2dxGLSurfaceView glSurfaceView);
    public abstract void handleOnExit();

    public IResourceLoader getResourceLoader() {
        return IResourceLoader.NULL;
    }



    /**
     * Final, so subclasses extend startup only through the hooks. The start hook runs before the
     * loader is read, the view from getCocos2dxGlSurfaceView reaches init before
     * Cocos2dxHelper.init, and the finish hook runs last with the same bundle.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onStartCreateView(savedInstanceState);
        setupResLoader(getResourceLoader());
        Cocos2dxBaseActivity.sContext = this;
        this.mHandler = new Cocos2dxHandler(this);
        // mGLSurfaceView is assigned only here, and onPause, onResume and runOnGLThread use it
        // unguarded, so an override of getCocos2dxGlSurfaceView must not return null.
        mGLSurfaceView = getCocos2dxGlSurfaceView();

        init(mGLSurfaceView);
        InsideMethodHelper.setMethodRunListener(this);

        Cocos2dxHelper.init(this, this);
        onFinishedCreateView(savedInstanceState);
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

    /**
     * Default factory makes a fresh view bound to this activity's context each time onCreate runs;
     * override it to supply a different view.
     */
    public Cocos2dxGLSurfaceView getCocos2dxGlSurfaceView() {
        return new Cocos2dxGLSurfaceView(this);
    }
    public void onStartCreateView(Bundle savedInstanceState) {
    }

    /**
     * Releases this activity from NativeCallbackCenter after the framework's own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NativeCallbackCenter.release(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void exit() {
    }

    /**
     * Pauses the helper and then the view after the framework pause; onResume resumes them in the
     * same order.
     */
    @Override
    public void onPause() {
        super.onPause();
        Cocos2dxHelper.onPause();
        this.mGLSurfaceView.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        Cocos2dxHelper.onResume();
        this.mGLSurfaceView.onResume();
    }


    /**
     * Queued on the surface view; getResourceLoader() is asked again when the runnable runs rather
     * than reading _resLoader.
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
     * Only the id "GOTO" acts: params[0] becomes the URI of an ACTION_VIEW intent started from
     * mHandler, and other ids are ignored. An empty params array fails inside the posted runnable,
     * not in this call.
     */
    @Override
    public void runInsideMethodGetVoid(String methodId, final String[] params) {
        if(methodId.equals("GOTO")){
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Intent browserIntent = new Intent();
                    browserIntent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(params[0])).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Cocos2dxBaseActivity.this.startActivity(browserIntent);
                }
            });
        }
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
     * Wraps message and title in a DialogMessage and sends it to mHandler, which picks the dialog
     * from msg.what.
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

    /**
     * Forwards every font argument unchanged as a string; this class parses none of them.
     */
    @Override
    public final void changeFontInfo(String type, String fontName, String color , String strokeColor,String strokeSize, String strokeOpacity, String glowEnable, OnScreenShootListener listener) {
        _resLoader.changeFontInfo(type, fontName,color, strokeColor,strokeSize, strokeOpacity, glowEnable, listener);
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
    public final void loadResDirAysc(String dirPath, boolean isRelease, OnReplaceSenceListener listener) {
        _resLoader.loadResDirAysc(dirPath,isRelease, listener);
    }

    @Override
    public final void onBatteryChange(String level, String status) {

    }

    @Override
    public final void sendCommandEvent(String type, String[] args, OnCommandEventListener cmdListener) {
        _resLoader.sendCommandEvent(type, args, cmdListener);
    }

    @Override
    public final void screenShoot(String[] args, OnScreenShootListener listener) {
        _resLoader.screenShoot(args, listener);
    }

    @Override
    public final void loadUnlockResDirAysc(String dirPath, boolean isRelease, int unLockIndex) {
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
