package app.home;

import com.google.gson.reflect.TypeToken;
import com.valdario.launcher.model.WallpaperType;

import java.util.List;

/**
 * Carries List<WallpaperType> for Gson; parent is only stored.
 */
public class WallpaperTypeToken2 extends TypeToken<List<WallpaperType>> {

    public final WallpaperTypeCallback parent;

    public WallpaperTypeToken2(WallpaperTypeCallback parent) {
        this.parent = parent;
    }
}
