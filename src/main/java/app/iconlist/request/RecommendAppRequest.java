/*
 * Binds ParamRequest to the app recommend path, sent as a GET query.
 */
package app.iconlist.request;

public class RecommendAppRequest extends ParamRequest {

    public RecommendAppRequest() {
        super(ApiUrls.APP_RECOMMEND);
    }
}
