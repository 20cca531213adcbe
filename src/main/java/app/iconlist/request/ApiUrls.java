/*
 * Holds the backend paths as constants and the mutable base address they are appended to;
 * ParamRequest.getUrl joins baseUrl and a path at send time, so a setBaseUrl call affects every
 * later request.
 */
package app.iconlist.request;

/**
 * Addresses of the app's backend and of the weather service. All of them sit under the one base
 * address; tests and the start command point it at the stand-in server with setBaseUrl.
 */
public class ApiUrls {

    /**
     * Ends in a slash because the paths below start without one; a value passed to setBaseUrl must
     * end the same way.
     */
    public static String baseUrl = "http://api.launcher.example/";

    /** Forecast icons are this plus the weather code plus ".gif". */
    public static String yahooIconBase = baseUrl + "weather/icon/";

    /**
     * Paths are relative with no leading slash, and the v1 or v2 segment belongs to each path, not
     * to the base.
     */
    public static final String WALLPAPER_LIST = "launcher/v1/wallpaper/list";
    public static final String WALLPAPER_TYPES = "launcher/v2/wallpaper/types";
    public static final String RES_LIST = "launcher/v2/res/list";
    public static final String ICON_LIST = "launcher/v1/icon/list";
    public static final String EMOJI_TYPES = "launcher/v1/emoji/types";
    public static final String EMOJI_LIST = "launcher/v1/emoji/list";
    public static final String GAME_RECOMMEND = "launcher/v1/game/recommend";
    public static final String APP_RECOMMEND = "launcher/v1/app/recommend";
    public static final String APP_SEARCH = "launcher/v1/app/search";
    public static final String VERSION_CHECK = "launcher/v1/version/check";
    public static final String INIT_CONFIG = "launcher/v1/config/init";
    public static final String NOTIFY_INDEX = "launcher/v1/notify/index";
    public static final String NOTIFY_PULLDOWN = "launcher/v1/notify/pulldown";
    public static final String NOTIFY_BOX = "launcher/v1/notify/box";
    public static final String WIDGET_BANNER = "launcher/v1/widget/banner";
    public static final String EVENT_REPORT = "launcher/v1/report/event";
    public static final String WEATHER_CITY = "weather/v1/city";
    public static final String WEATHER_FORECAST = "weather/v1/forecast";

    /**
     * Both fields are reassigned together because yahooIconBase was built from baseUrl once at
     * class load and would otherwise keep the old address.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
        yahooIconBase = url + "weather/icon/";
    }
}
