package app.http;

/**
 * Ignores every callback; one shared instance is TransferListener.EMPTY_LISTENER.
 */
public final class EmptyListener implements TransferListener {
    @Override
    public void onStart(String filePath) {
        // do nothing
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize, int progress, String saveParent, String fileName) {
        // do nothing
    }

    @Override
    public void onFailure() {
        // do nothing
    }

    @Override
    public void onCancel() {
        // do nothing
    }

    @Override
    public void onComplete() {
        // do nothing
    }
}
