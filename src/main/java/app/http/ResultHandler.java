/*
 * HTTP result callback: success text and failure must be handled, and progress percentages are
 * ignored unless onProgress is overridden.
 */
package app.http;

public abstract class ResultHandler {

    public static final ResultHandler EMPTY_HANDLER = new NoOpResultHandler();

    public abstract void onSuccess(String result);

    public abstract void onFailure();

    public void onProgress(int progress) {
        // do nothing
    }
}
