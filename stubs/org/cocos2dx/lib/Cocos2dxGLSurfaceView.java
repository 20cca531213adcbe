// A stand-in for the cocos2d-x engine, which is not rebuilt; scenes are not drawn.
// The GL view is a plain SurfaceView with no render thread: queued events run on the main thread.
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class Cocos2dxGLSurfaceView extends SurfaceView {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Cocos2dxRenderer renderer;
    public Cocos2dxEditText editText;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The sizes are ignored because no EGL surface is made here, while GLSurfaceView picks a
     * matching configuration.
     */
    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
        this.renderer = renderer;
    }

    public void setCocos2dxEditText(Cocos2dxEditText editText) {
        this.editText = editText;
    }

    public void queueEvent(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
