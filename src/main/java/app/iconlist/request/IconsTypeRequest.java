package app.iconlist.request;

public class IconsTypeRequest extends ParamRequest {

    public IconsTypeRequest() {
        super(ApiUrls.ICON_LIST);
    }
}
