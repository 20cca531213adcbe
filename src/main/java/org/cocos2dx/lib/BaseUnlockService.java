/*
 * Hosts a Cocos2d-x surface inside an Android Service and forwards resource, sprite, screenshot
 * and command requests to a subclass-supplied IResourceLoader. onCreate builds the shared static
 * surface view, the handler and the battery receiver, then hands the view to the subclass's init
 * before Cocos2dxHelper.init. Loader calls arriving through the native-callback interface are
 * queued on the surface view via runOnGLThread, while dialogs and the GOTO browser launch go
 * through mHandler. onPause and onResume are not Service callbacks, so whoever shows and hides the
 * surface must call them; they pause or resume the engine and register or unregister the battery
 * receiver, tracked by hadRegister.
 */
package org.cocos2dx.lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.tallatix.coc.extra.BatteryReceiver;
import com.tallatix.coc.extra.InsideMethodHelper;
import com.tallatix.coc.extra.OnBatteryChangeListener;
import com.tallatix.coc.extra.OnCommandEventListener;
import com.tallatix.coc.extra.OnMethodInsideListener;
import com.tallatix.coc.extra.OnNativeCallbackListener;
import com.tallatix.coc.extra.OnReplaceSenceListener;
import com.tallatix.coc.extra.OnScreenShootListener;

public abstract class BaseUnlockService extends Service implements IResourceLoader,
        Cocos2dxHelper.Cocos2dxHelperListener, OnNativeCallbackListener,
        OnBatteryChangeListener,OnMethodInsideListener {
    /**
     * Static, so one view outlives a service instance; onCreate builds it only while null, and a
     * recreated service hands the same view to init again.
     */
    public static Cocos2dxGLSurfaceView sGLSurfaceView;

    /**
     * Never null after onCreate, because setupResLoader swaps a null loader for
     * IResourceLoader.NULL, so the forwarding methods below call it unguarded.
     */
    public IResourceLoader _resLoader = null;

    public static final String TAG = Cocos2dxActivity.class.getSimpleName();
    public Cocos2dxHandler mHandler;
    public static Context sContext = null;
    public BatteryReceiver bReceiver;
    /**
     * True only while bReceiver is registered; checking it keeps the receiver from being
     * registered twice or unregistered when absent, which unregisterReceiver rejects with an
     * exception.
     */
    public boolean hadRegister = false;
    public boolean mIsVisible = false;

    public static Context getContext() {
        return sContext;
    }

    public abstract void init(Cocos2dxGLSurfaceView glSurfaceView);

    public abstract void handleOnExit();

    public IResourceLoader getResourceLoader() {
        return IResourceLoader.NULL;
    }

    /**
     * The start hook runs before the loader is chosen, sContext and mHandler exist before init
     * sees the view, and the battery receiver is created here but registered only by onResume.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        onStartCreateView();
        setupResLoader(getResourceLoader());
        sContext = this;
        this.mHandler = new Cocos2dxHandler(this);

        if (sGLSurfaceView == null)
            sGLSurfaceView = new Cocos2dxGLSurfaceView(getApplicationContext());

        bReceiver = new BatteryReceiver(this);
        init(sGLSurfaceView);
        Cocos2dxHelper.init(this, this);
        onFinishedCreateView();

        pauseEngineIfNeededWhenCreated();
        // Registers this service so that its runInsideMethodGetVoid receives calls routed through
        // InsideMethodHelper.
        InsideMethodHelper.setMethodRunListener(this);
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

    public void onFinishedCreateView() {
    }

    public void onStartCreateView() {
    }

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
                    }
                });
            }
        }).start();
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
     * Only the id "GOTO" acts; others are ignored and a null id throws. params[0] is opened as a
     * URI with ACTION_VIEW from mHandler, with FLAG_ACTIVITY_NEW_TASK because a Service context
     * has no task to start an activity in.
     */
    @Override
    public void runInsideMethodGetVoid(String methodId, final String[] params) {
        if(methodId.equals("GOTO")){
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Intent browserIntent = new Intent();
                    browserIntent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(params[0])).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseUnlockService.this.startActivity(browserIntent);
                }
            });
        }
    }


    /**
     * Not a Service lifecycle callback; the owner must call it when the surface is hidden. A
     * failure while unregistering the receiver is only printed.
     */
    public void onPause() {
        mIsVisible = false;
        Cocos2dxHelper.onPause();
        sGLSurfaceView.onPause();
        try {
            if (hadRegister) {
                unregisterReceiver(this.bReceiver);
                hadRegister = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the receiver once: two onResume calls in a row register it only on the first,
     * since hadRegister is true by the second.
     */
    public void onResume() {
        mIsVisible = true;
        Cocos2dxHelper.onResume();
        sGLSurfaceView.onResume();
        try {
            if (!hadRegister) {
                registerReceiver(this.bReceiver, BatteryReceiver.getFilter());
                hadRegister = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A service stopped while shown had no onPause, so the receiver is unregistered here.
     */
    @Override
    public void onDestroy() {
        if (hadRegister) {
            unregisterReceiver(this.bReceiver);
            hadRegister = false;
        }
        super.onDestroy();
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public final void runOnGLThread(final Runnable runnable) {
        // Runnables handed here run from the surface view's queue, not on the caller's thread, so
        // this works only after onCreate has built the view.
        sGLSurfaceView.queueEvent(runnable);
    }

    /**
     * Sent as a message so the dialog is built on mHandler's thread, whichever thread asks; the
     * handler branches on msg.what.
     */
    @Override
    public final void showDialog(String message, String title) {
        Message msg = new Message();
        // show dialog
        msg.what = 1;
        msg.obj = new Cocos2dxHandler.DialogMessage(message, title);
        this.mHandler.sendMessage(msg);
    }

    @Override
    public final void showEditTextDialog(String title, String message,
                                         int inputMode, int inputFlag, int returnType, int maxLength) {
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
        // This and the later loader methods call _resLoader directly on the caller's thread,
        // unlike the two queued methods above.
        _resLoader.loadResZipAysc(zipPath);
    }

    @Override
    public final void loadResDirAysc(String dirPath, boolean isRelease, OnReplaceSenceListener listener) {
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
