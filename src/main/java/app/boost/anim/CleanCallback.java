/*
 * Callbacks through which a clean reports its progress; BoostCleanPopup implements all four.
 */
package app.boost.anim;

/**
 * Clean result callback
 */
public interface CleanCallback {

    void onStatus(String status);

    void onCleanFinished(boolean isBest);

    void onMemoryCleaned(long mem);

    void onScanDone(boolean result);
}
