/*
 * Declares the calls a host forwards to the scene engine. They cover loading resources from a zip
 * or a folder, with a scene-replace listener or an unlock index, and adding sprites from a zip or
 * a folder under a target path. They also cover sending a typed command with string arguments,
 * taking a screenshot, changing font styling and exit. Every method returns void, so results come
 * back only through the listeners passed in.
 */
package org.cocos2dx.lib;

import com.tallatix.coc.extra.OnCommandEventListener;
import com.tallatix.coc.extra.OnReplaceSenceListener;
import com.tallatix.coc.extra.OnScreenShootListener;

/**
 * Loads scene resources into the engine and passes commands to it. The hosts forward to one of
 * these; NULL does nothing.
 */
public interface IResourceLoader {

    /**
     * Every body is empty, so no listener handed to NULL is ever called back. Holding NULL instead
     * of null lets a host forward calls without null checks before a real loader is set.
     */
    IResourceLoader NULL = new IResourceLoader() {
        @Override
        public void loadResZipAysc(String zipPath) {
        }

        @Override
        public void loadResDirAysc(String dirPath, boolean isRelease, OnReplaceSenceListener listener) {
        }

        @Override
        public void sendCommandEvent(String type, String[] args, OnCommandEventListener listener) {
        }

        @Override
        public void screenShoot(String[] args, OnScreenShootListener listener) {
        }

        @Override
        public void loadUnlockResDirAysc(String dirPath, boolean isRelease, int unLockIndex) {
        }

        @Override
        public void addSpritesByResZip(String zipPath, String targetPath, boolean isRetina) {
        }

        @Override
        public void addSpritesByResDir(String dirPath, String targetPath, boolean isRetina) {
        }

        // All the styling values arrive as strings, and the result goes to an
        // OnScreenShootListener.
        @Override
        public void changeFontInfo(String type, String fontName, String color, String strokeColor, String strokeSize,
                                   String strokeOpacity, String glowEnable, OnScreenShootListener listener) {
        }

        @Override
        public void exit() {
        }
    };

    void loadResZipAysc(String zipPath);

    void loadResDirAysc(String dirPath, boolean isRelease, OnReplaceSenceListener listener);

    void sendCommandEvent(String type, String[] args, OnCommandEventListener listener);

    void screenShoot(String[] args, OnScreenShootListener listener);

    void loadUnlockResDirAysc(String dirPath, boolean isRelease, int unLockIndex);

    void addSpritesByResZip(String zipPath, String targetPath, boolean isRetina);

    void addSpritesByResDir(String dirPath, String targetPath, boolean isRetina);

    void changeFontInfo(String type, String fontName, String color, String strokeColor, String strokeSize,
                        String strokeOpacity, String glowEnable, OnScreenShootListener listener);

    void exit();
}
