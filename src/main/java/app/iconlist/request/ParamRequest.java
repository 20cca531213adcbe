/*
 * Base for backend requests: subclasses fix the path, callers fill params, and sendRequest returns
 * the AsyncRequestTask from HttpHelper.
 */
package app.iconlist.request;

import com.loopj.android.http.RequestParams;

import app.core.AsyncRequestTask;
import app.http.HttpHelper;
import app.http.ResultHandler;

import java.util.HashMap;

/**
 * A request to one backend path. It sends its params as a GET query; the result goes to the
 * handler as the raw body.
 */
public class ParamRequest {
    public final String path;
    /**
     * Starts empty; setParams replaces the map itself, so later put calls write into the caller's
     * map.
     */
    public HashMap<String, String> params = new HashMap<String, String>();

    public ParamRequest(String path) {
        this.path = path;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public String getUrl() {
        // Read on each call, so a changed ApiUrls.baseUrl also applies to requests built earlier.
        return ApiUrls.baseUrl + path;
    }

    public AsyncRequestTask sendRequest(ResultHandler handler) {
        return HttpHelper.get(getUrl(), new RequestParams(params), handler);
    }
}
