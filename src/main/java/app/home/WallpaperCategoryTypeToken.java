/*
 * getType() on an instance yields List<ResMode> for Gson's fromJson; the host field is stored but
 * not read in this class.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.valdario.launcher.model.ResMode;

import java.util.List;

/**
 * Gson needs this subclass to keep the List<ResMode> element type at runtime.
 */
public class WallpaperCategoryTypeToken extends TypeToken<List<ResMode>> {
    public final WallpaperCategoryCallback host;

    public WallpaperCategoryTypeToken(WallpaperCategoryCallback host) {
        this.host = host;
    }
}
