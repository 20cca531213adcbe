/*
 * Result handler that ignores every result; ResultHandler.EMPTY_HANDLER holds the shared instance.
 */
package app.http;

public final class NoOpResultHandler extends ResultHandler {
    @Override
    public void onSuccess(String result) {
        // do nothing
    }

    @Override
    public void onFailure() {
        // do nothing
    }
}
