/*
 * Binds ParamRequest to the notify pulldown path, sent as a GET query.
 */
package app.iconlist.request;

public class NotifyPulldownRequest extends ParamRequest {

    public NotifyPulldownRequest() {
        super(ApiUrls.NOTIFY_PULLDOWN);
    }
}
