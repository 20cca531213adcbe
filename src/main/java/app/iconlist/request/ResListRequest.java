/*
 * Binds ParamRequest to the resource list path, sent as a GET query.
 */
package app.iconlist.request;

public class ResListRequest extends ParamRequest {

    public ResListRequest() {
        super(ApiUrls.RES_LIST);
    }
}
