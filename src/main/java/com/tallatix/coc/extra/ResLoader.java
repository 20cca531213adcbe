/*
 * Implements the engine's resource-loader interface by forwarding each call to a native method.
 * Where a native signature takes a String, booleans become "true" or "false". High-resolution
 * sprite loads first remove sprites under the same path, then add. Listener and receiver objects
 * pass straight through to native code.
 */
package com.tallatix.coc.extra;

import android.util.Log;

import org.cocos2dx.lib.IResourceLoader;

public final class ResLoader implements IResourceLoader {

    private native void nativeAddSpritesByResDir(String resDirPath,
                                                 String zwoffPath);

    private native void nativeAddSpritesByResZip(String zipDir, String zipPath);

    private native void nativeChangeFontInfo(String type, String fontName,
                                             String color, String strokeColor, String strokeSize, String strokeOpacity, String glowEnable,
                                             OnScreenShootListener listener);

    private native void nativeCommandEvent(String command, String[] parm,
                                           OnCommandEventListener receiver);

    private native void nativeLoadResDirAsyc(String resDirPath,
                                             String isRelease, OnReplaceSenceListener receiver);

    private native void nativeLoadResDirAsycToUnLock(String resDirPath,
                                                     String isRelease, int version);

    private native void nativeLoadResZipAsyc(String zipPath);

    /**
     * Unlike the other natives, this one is public and static, so it can be called without a
     * ResLoader instance; exit goes through it as well.
     */
    public native static void nativeOnExit();

    private native void nativeRemoveSprites(String zwoffPath);

    private native void nativeScreenShoot(String[] param,
                                          OnScreenShootListener listener);

    @Override
    public void addSpritesByResDir(String dirPath, String dir,
                                   boolean isHighRes) {
        // High-res loads first call nativeRemoveSprites with dirPath, and the add runs in both
        // cases; dir fills the native zwoffPath parameter.
        if (isHighRes) {
            nativeRemoveSprites(dirPath);
        }

        nativeAddSpritesByResDir(dirPath, dir);
    }

    @Override
    public void addSpritesByResZip(String zipPath, String dir,
                                   boolean isHighRes) {

        // Same order as the directory case, with the zip path used for removal.
        if (isHighRes) {
            nativeRemoveSprites(zipPath);
        }

        nativeAddSpritesByResZip(zipPath, dir);
    }

    @Override
    public void changeFontInfo(String type, String fontName, String color,
                               String strokeColor, String strokeSize, String strokeOpacity, String glowEnable, OnScreenShootListener listener) {
        nativeChangeFontInfo(type, fontName, color, strokeColor, strokeSize, strokeOpacity, glowEnable, listener);
    }

    @Override
    public void exit() {
        nativeOnExit();
    }

    @Override
    public void loadResDirAysc(String resDirPath, boolean isRelease,
                               OnReplaceSenceListener receiver) {
        // The native side takes the flag as a String, so true becomes "true" and false becomes
        // "false"; both values are logged at error level before the call.
        String release = isRelease ? "true" : "false";
        Log.e("ResLoader", "isRelease=" + release);
        Log.e("ResLoader", "path=" + resDirPath);
        nativeLoadResDirAsyc(resDirPath, release, receiver);
    }

    @Override
    public void loadResZipAysc(String plistPath) {
        // The plist path is handed over as the native zip path argument.
        nativeLoadResZipAsyc(plistPath);
    }

    @Override
    public void loadUnlockResDirAysc(String dirPath, boolean isRelease,
                                     int version) {
        String release = isRelease ? "true" : "false";
        // Same string conversion as loadResDirAysc; version passes through unchanged and no
        // receiver is given.
        nativeLoadResDirAsycToUnLock(dirPath, release, version);
    }

    @Override
    public void screenShoot(String[] param, OnScreenShootListener listener) {
        nativeScreenShoot(param, listener);
    }

    @Override
    public void sendCommandEvent(String command, String[] parm,
                                 OnCommandEventListener receiver) {
        Log.i("dev_trace", "getNative:" + command);
        nativeCommandEvent(command, parm, receiver);
    }
}
