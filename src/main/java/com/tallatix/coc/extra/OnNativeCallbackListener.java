/*
 * A host implements these to forward commands, reload the scene from a resource folder and hear
 * that the engine is initialized.
 */
package com.tallatix.coc.extra;

/**
 * A cocos host, reached from the engine through NativeCallbackCenter.
 */
public interface OnNativeCallbackListener {

    void onSendCommandEvent(String command, String[] parm, OnCommandEventListener receiver);

    void onReloadSceneByResDir(String resDirPath, boolean isRelease, OnReplaceSenceListener receiver);

    void onEngineInitialized();
}
