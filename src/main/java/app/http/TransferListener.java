/*
 * Download callback contract for start, progress, failure, cancel and completion; EMPTY_LISTENER
 * is a shared instance that ignores them all.
 */
package app.http;

/**
 * 下载回调监听
 */

public interface TransferListener {

    TransferListener EMPTY_LISTENER = new EmptyListener();


    void onStart(String filePath);

    void onProgress(long bytesWritten, long totalSize, int progress, String saveParent, String fileName);

    void onFailure();

    void onCancel();

    void onComplete();
}
