/*
 * Sends the initial config request as a POST, turning the params map into a JSON object with
 * org.json instead of ParamRequest's GET query.
 */
package app.iconlist.request;

import org.json.JSONObject;

import app.core.AppContext;
import app.core.AsyncRequestTask;
import app.http.HttpHelper;
import app.http.ResultHandler;

/**
 * Posts its params as a JSON body: the installed package list can be long for a query.
 */
public class InitConfigRequest extends ParamRequest {

    public InitConfigRequest() {
        super(ApiUrls.INIT_CONFIG);
    }

    @Override
    public AsyncRequestTask sendRequest(ResultHandler handler) {
        return HttpHelper.post(AppContext.getContext(), getUrl(), new JSONObject(params).toString(), handler);
    }
}
