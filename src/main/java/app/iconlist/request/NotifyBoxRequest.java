/*
 * Binds ParamRequest to the notify box path, sent as a GET query.
 */
package app.iconlist.request;

public class NotifyBoxRequest extends ParamRequest {

    public NotifyBoxRequest() {
        super(ApiUrls.NOTIFY_BOX);
    }
}
