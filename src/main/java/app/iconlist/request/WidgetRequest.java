/*
 * Binds ParamRequest to the widget banner path, sent as a GET query.
 */
package app.iconlist.request;

public class WidgetRequest extends ParamRequest {

    public WidgetRequest() {
        super(ApiUrls.WIDGET_BANNER);
    }
}
