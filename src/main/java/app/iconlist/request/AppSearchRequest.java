/*
 * Sends an app search to the backend's search path, replacing ParamRequest's GET with a POST
 * through HttpHelper.post and the app-wide context.
 */
package app.iconlist.request;

import org.json.JSONObject;

import app.core.AppContext;
import app.core.AsyncRequestTask;
import app.http.HttpHelper;
import app.http.ResultHandler;

/**
 * Posts its params as a JSON body, so a null "list" still goes out as a key.
 */
public class AppSearchRequest extends ParamRequest {

    public AppSearchRequest() {
        super(ApiUrls.APP_SEARCH);
    }

    @Override
    public AsyncRequestTask sendRequest(ResultHandler handler) {
        return HttpHelper.post(AppContext.getContext(), getUrl(), new JSONObject(params).toString(), handler);
    }
}
