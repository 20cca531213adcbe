/*
 * Passed with the folder path to onReloadSceneByResDir and loadResDirAysc.
 */
package com.tallatix.coc.extra;

/**
 * Told when the engine starts and ends replacing its scene with one loaded from a resource folder.
 */
public interface OnReplaceSenceListener {

    void onReplaceStart();

    void onReplaceEnd();
}
