/*
 * Single-method callback that receives a text message.
 */
package app.listener;

public interface MessageListener {
    void onMessage(String message);
}
