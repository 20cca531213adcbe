/*
 * Single-method callback that receives the integer id of a picked action.
 */
package app.listener;

/**
 * Receives a chosen value, such as the action id picked in the action dialog.
 */
public interface ActionPickListener {
    void onActionPicked(int actionId);
}
