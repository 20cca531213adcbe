// A stand-in for the cocos2d-x engine, which is not rebuilt; scenes are not drawn.
// The renderer only keeps what it is given; there is no native engine to start or stop.
package org.cocos2dx.lib;

import com.tallatix.coc.extra.OnNativeCallbackListener;

public class Cocos2dxRenderer {

    public final boolean transparentBackground;
    public OnNativeCallbackListener nativeCallbackListener;

    public Cocos2dxRenderer(boolean transparentBackground) {
        this.transparentBackground = transparentBackground;
    }

    public void setOnNativeCallbackListener(OnNativeCallbackListener listener) {
        this.nativeCallbackListener = listener;
    }

    public void handleOnExit() {
    }
}
