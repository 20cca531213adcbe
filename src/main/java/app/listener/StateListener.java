/*
 * Callback interface with one method for each change in a popup's visibility.
 */
package app.listener;

/**
 * Told when a popup shows and hides.
 */
public interface StateListener {
    void onShow();

    void onHide();
}
