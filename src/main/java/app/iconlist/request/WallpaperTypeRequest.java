/*
 * Binds ParamRequest to the wallpaper types path, sent as a GET query.
 */
package app.iconlist.request;

public class WallpaperTypeRequest extends ParamRequest {

    public WallpaperTypeRequest() {
        super(ApiUrls.WALLPAPER_TYPES);
    }
}
