package app.home;

import com.google.gson.reflect.TypeToken;
import com.valdario.launcher.model.ResMode;

import java.util.List;

/**
 * Gson needs this subclass to keep the List<ResMode> element type at runtime.
 */
public class WallpaperTypeToken extends TypeToken<List<ResMode>> {
    public final WallpaperCategoryCallback host;

    public WallpaperTypeToken(WallpaperCategoryCallback host) {
        this.host = host;
    }
}
