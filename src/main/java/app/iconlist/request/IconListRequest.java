/*
 * Binds ParamRequest to the icon list path, sent as a GET query.
 */
package app.iconlist.request;

public class IconListRequest extends ParamRequest {

    public IconListRequest() {
        super(ApiUrls.ICON_LIST);
    }
}
