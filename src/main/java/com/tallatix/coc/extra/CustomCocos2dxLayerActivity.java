/*
 * Base for activities that host the cocos2d-x engine in their own layout. onStartCreateView sets
 * the subclass layout. getCocos2dxGlSurfaceView finds the GL view in that layout. init gives the
 * view a new renderer, which reports back to this activity, and the optional edit text.
 * handleOnExit forwards to the renderer once one exists.
 */
package com.tallatix.coc.extra;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxBaseActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.lib.IResourceLoader;

/**
 * Activity counterpart of CustomCocos2dxUnLockService: the subclass names its layout and the ids of
 * the GL view (and edit text, 0 for none) in it; resources load through a ResLoader.
 */
public abstract class CustomCocos2dxLayerActivity extends Cocos2dxBaseActivity {

    public IResourceLoader resourceLoader = new ResLoader();
    public Cocos2dxRenderer _renderer;

    public abstract int getLayoutId();

    public abstract int getCocos2dxGLSurfaceViewId();

    public abstract int getCocos2dxEditTextId();

    @Override
    public IResourceLoader getResourceLoader() {
        return resourceLoader;
    }

    @Override
    public void onStartCreateView(Bundle savedInstanceState) {
        setContentView(getLayoutId());
    }

    @Override
    public Cocos2dxGLSurfaceView getCocos2dxGlSurfaceView() {
        // Finds a view only after onStartCreateView has set the layout; before that, findViewById
        // returns null.
        return (Cocos2dxGLSurfaceView) findViewById(getCocos2dxGLSurfaceViewId());
    }

    @Override
    public void init(Cocos2dxGLSurfaceView view) {
        if (isAndroidEmulator()) {
            // On an emulator the GL view gets an 8-bit RGBA config with a 16-bit depth buffer and
            // no stencil buffer.
            view.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        }
        _renderer = new Cocos2dxRenderer(isMakeBackgroundTransparent());
        _renderer.setOnNativeCallbackListener(this);
        view.setCocos2dxRenderer(_renderer);
        // An id of 0 means the layout has no edit text, so none is wired.
        if (getCocos2dxEditTextId() != 0) {
            view.setCocos2dxEditText((Cocos2dxEditText) findViewById(getCocos2dxEditTextId()));
        }
    }

    @Override
    public void handleOnExit() {
        // Exit can arrive before init has made a renderer.
        if (_renderer != null) {
            _renderer.handleOnExit();
        }
    }
}
