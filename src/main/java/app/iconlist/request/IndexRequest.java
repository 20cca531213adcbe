/*
 * Binds ParamRequest to the notify index path, sent as a GET query.
 */
package app.iconlist.request;

public class IndexRequest extends ParamRequest {

    public IndexRequest() {
        super(ApiUrls.NOTIFY_INDEX);
    }
}
