// A stand-in for the cocos2d-x engine, which is not rebuilt; scenes are not drawn.
// Keeps the context and listener the hosts hand in and whether the engine is paused.
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxHelper {

    public static Context sContext;
    public static Cocos2dxHelperListener sListener;
    public static boolean sPaused;

    public interface Cocos2dxHelperListener {
        void showDialog(String message, String title);

        void showEditTextDialog(String title, String message, int inputMode, int inputFlag, int returnType, int maxLength);

        void runOnGLThread(Runnable runnable);
    }

    public static void init(Context context, Cocos2dxHelperListener listener) {
        // Only stores both, while the engine's init also prepares sound and asset access.
        sContext = context;
        sListener = listener;
    }

    public static void onPause() {
        sPaused = true;
    }

    public static void onResume() {
        sPaused = false;
    }

    // No sound or native engine to stop.
    public static void end() {
    }
}
