/*
 * Static entry point for HTTP GET and JSON POST calls through shared android-async-http clients,
 * and for file downloads on a three-thread pool. Each request method first applies the one-time
 * timeout and puts an empty callback in place of a null one. It sends only when the URL is
 * non-empty and the app config reports the network as enabled; otherwise it calls the callback's
 * onFailure at once. Responses pass through ResponseHandler, which logs them and turns them into
 * onSuccess with the body text, onFailure, or onProgress percentages. Every method returns an
 * AsyncRequestTask whose cancel reaches either the library request handle or the download task.
 */
package app.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import app.core.AppConfig;
import app.core.AppContext;
import app.core.AsyncRequestTask;
import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 网络请求客户端
 */

public final class HttpHelper {

    /**
     * Shared by the GET without headers and by POST; it is static, so a setting made on it applies
     * to every caller.
     */
    public static AsyncHttpClient asyncClient = new AsyncHttpClient();
    /**
     * Used only for GETs with headers; addHeader stores each header on the client itself, so
     * headers from one call stay set for every later call through this client.
     */
    public static AsyncHttpClient headerClient = new AsyncHttpClient();
    /**
     * Guards initClient so the timeout is set once; only asyncClient gets it, and headerClient is
     * not changed here.
     */
    public static boolean timeoutSet = false;

    public static void initClient() {
        if (!timeoutSet) {
            timeoutSet = true;
            asyncClient.setTimeout(180000);
        }
    }

    /**
     * 请求网络,获取GET字符串
     */
    public static AsyncRequestTask get(String url,
                                       RequestParams requestParams,
                                       ResultHandler callback) {
        return get(null, url, requestParams, callback);
    }

    /**
     * 请求网络,获取GET字符串
     */
    public static AsyncRequestTask get(Context context,
                                       String url,
                                       RequestParams requestParams,
                                       ResultHandler callback) {
        initClient();
        if (callback == null) {
            callback = ResultHandler.EMPTY_HANDLER;
        }

        RequestHandle handle = null;
        // When this check fails, onFailure runs synchronously on the calling thread and handle
        // stays null, so the returned task's cancel does nothing.
        if (!isEmpty(url) && AppConfig.getInstance().isNetworkEnabled()) {
            ResponseHandler responseHandler = new ResponseHandler(callback);
            handle = asyncClient.get(context, url, requestParams, responseHandler);
        } else {
            callback.onFailure();
        }
        // Runs in both branches, so URLs that were never sent are logged too.
        Log.d("http", "url:" + url + "\n");
        return new AsyncRequestHandle(handle);
    }


    /**
     * 请求网络,获取GET字符串,使用协议头
     */
    public static AsyncRequestTask get(String url,
                                       Map<String, String> headers,
                                       RequestParams requestParams,
                                       ResultHandler callback) {
        return get(null, url, headers, requestParams, callback);
    }

    /**
     * 请求网络,获取GET字符串,使用协议头
     */
    public static AsyncRequestTask get(Context context,
                                       String url,
                                       Map<String, String> headers,
                                       RequestParams requestParams,
                                       ResultHandler callback) {
        initClient();
        if (callback == null) {
            callback = ResultHandler.EMPTY_HANDLER;
        }
        RequestHandle handle = null;
        if (!isEmpty(url) && AppConfig.getInstance().isNetworkEnabled()) {
            ResponseHandler responseHandler = new ResponseHandler(callback);
            // With null or empty headers the request still goes out carrying whatever headers
            // headerClient already holds from earlier calls.
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    headerClient.addHeader(entry.getKey(), entry.getValue());
                }
            }
            handle = headerClient.get(context, url, requestParams, responseHandler);
        } else {
            callback.onFailure();
        }
        Log.d("http", "url:" + url + "\n");
        return new AsyncRequestHandle(handle);
    }


    /**
     * 请求网络,获取POST传入参数JSON字符串及获取JSON字符串
     */
    public static AsyncRequestTask post(Context context,
                                        String url,
                                        String postBody,
                                        ResultHandler callback) {
        initClient();
        if (callback == null) {
            callback = ResultHandler.EMPTY_HANDLER;
        }
        RequestHandle handle = null;
        if (!isEmpty(url) && AppConfig.getInstance().isNetworkEnabled()) {
            ResponseHandler responseHandler = new ResponseHandler(callback);
            StringEntity stringEntity = null;
            // If the encoding is unsupported, the stack trace is printed and stringEntity is still
            // null when it is passed to post.
            try {
                stringEntity = new StringEntity(postBody);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Log.d("http", "url:" + url + "\nbody:" + postBody);
            // The explicit content type becomes the request's Content-Type header.
            handle = asyncClient.post(context, url, stringEntity,
                    "application/json", responseHandler);
        } else {
            callback.onFailure();
        }
        return new AsyncRequestHandle(handle);
    }

    /**
     * 下载文件
     */
    public static final Executor EXECUTOR = Executors.newFixedThreadPool(3);

    /**
     * Runs the task on EXECUTOR, so at most three downloads run at once and later ones wait in the
     * pool's queue. Unlike get and post, no URL or network check is made here.
     */
    public static AsyncRequestTask download(String url, File destFile,
                                            TransferListener transferListener) {

        DownloadTask downloadTask = new DownloadTask(AppContext.getContext(),
                url,
                destFile,
                transferListener);

        EXECUTOR.execute(downloadTask);

        return new FileRequestHandle(downloadTask);
    }

    /**
     * True for null as well as for a zero-length string; a string of spaces counts as non-empty.
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 描述：请求回调处理类
     */
    private static class ResponseHandler extends AsyncHttpResponseHandler {
        /**
         * Never null after construction, so the callbacks below call it without a check.
         */
        public final ResultHandler callback;

        public ResponseHandler(ResultHandler callback) {
            this.callback = (callback == null) ? ResultHandler.EMPTY_HANDLER : callback;
        }

        @Override
        public boolean getUseSynchronousMode() {
            // Returning false keeps the handler in asynchronous mode, so the library posts these
            // callbacks instead of running them directly on the request thread.
            return false;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // For status 200 or 302 the callback gets no call at all; status 0 (a timeout or a lost
            // connection) reaches it. The details are still logged below.
            if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                // do nothing
            } else {
                Log.i("http", "code = " + statusCode);
                callback.onFailure();
            }

            StringBuilder sb = new StringBuilder();
            sb.append("http fail:\ncode=").append(statusCode).append("\n");
            sb.append("headers=\n");
            if (headers != null) {
                for (Header header : headers) {
                    sb.append(header.getName()).append("=").append(header.getValue()).append("\n");
                }
            }
            sb.append("error-message=\n");
            if (responseBody != null) {
                // The body is decoded with the platform default charset.
                sb.append(new String(responseBody));
            }
            Log.e("http", sb.toString());
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // A success with a null or zero-length body is reported as onFailure, so onSuccess
            // always receives non-empty text.
            if (responseBody != null && responseBody.length > 0) {
                String result = new String(responseBody);

                StringBuilder sb = new StringBuilder();
                sb.append("http success:\ncode=").append(statusCode).append("\n");
                sb.append("headers=\n");
                if (headers != null) {
                    for (Header header : headers) {
                        sb.append(header.getName()).append("=").append(header.getValue()).append("\n");
                    }
                }
                sb.append("result=\n").append(result);
                Log.d("http", sb.toString());
                callback.onSuccess(result);
            } else {
                callback.onFailure();
            }
        }

        @Override
        public void onProgress(long bytesWritten, long totalSize) {
            super.onProgress(bytesWritten, totalSize);
            int percent = 0;
            // The guard avoids division by zero and an unknown negative size; e.g. 512 of 2048
            // bytes gives 512*100/2048 = 25.
            if (totalSize > bytesWritten && totalSize != 0) {
                percent = (int) (bytesWritten * 100 / totalSize);
            }
            // Called on every progress event, so the same percentage can reach the callback
            // repeatedly.
            callback.onProgress(percent);
        }
    }


    /**
     * 结束文件下载
     */
    private static class FileRequestHandle implements AsyncRequestTask {
        public final DownloadTask downloadTask;

        public FileRequestHandle(DownloadTask downloadTask) {
            this.downloadTask = downloadTask;
        }

        @Override
        public void cancel(boolean mayInterruptIfRunning) {
            // mayInterruptIfRunning is ignored; how the download stops is left to
            // DownloadTask.cancel.
            if (downloadTask != null) {
                downloadTask.cancel();
            }
        }
    }

    /**
     * 结束网络请求
     */
    private static class AsyncRequestHandle implements AsyncRequestTask {
        public final RequestHandle handle;

        public AsyncRequestHandle(RequestHandle handle) {
            this.handle = handle;
        }

        @Override
        public void cancel(boolean mayInterruptIfRunning) {
            if (handle != null) {
                // Always asks the library to interrupt a running request, whatever the caller
                // passed.
                handle.cancel(true);
            }
        }
    }
}
