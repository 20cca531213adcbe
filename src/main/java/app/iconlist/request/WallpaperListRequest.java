/*
 * Binds ParamRequest to the wallpaper list path, sent as a GET query.
 */
package app.iconlist.request;

public class WallpaperListRequest extends ParamRequest {

    public WallpaperListRequest() {
        super(ApiUrls.WALLPAPER_LIST);
    }
}
