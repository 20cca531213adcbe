// A stand-in for the cocos2d-x engine, which is not rebuilt; scenes are not drawn.
// A main-thread Handler for the hosts; the engine's dialog messages (what 1 and 2) only come from
// the native engine and are not shown.
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHandler extends Handler {

    public final Context context;

    public Cocos2dxHandler(Context context) {
        // Posts to the main looper whatever thread builds it, unlike the engine's handler, which
        // takes the creating thread's looper.
        super(Looper.getMainLooper());
        this.context = context;
    }

    public static class DialogMessage {
        public final String message;
        public final String title;

        public DialogMessage(String message, String title) {
            this.message = message;
            this.title = title;
        }
    }

    public static class EditBoxMessage {
        public final String title;
        public final String content;
        public final int inputMode;
        public final int inputFlag;
        public final int returnType;
        public final int maxLength;

        public EditBoxMessage(String title, String content, int inputMode, int inputFlag, int returnType, int maxLength) {
            this.title = title;
            this.content = content;
            this.inputMode = inputMode;
            this.inputFlag = inputFlag;
            this.returnType = returnType;
            this.maxLength = maxLength;
        }
    }
}
