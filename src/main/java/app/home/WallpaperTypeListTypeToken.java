/*
 * Subclassing TypeToken fixes List<WallpaperType> as a generic supertype at compile time, so Gson
 * can read the full type at runtime despite erasure.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.valdario.launcher.model.WallpaperType;

import java.util.List;

/**
 * Carries List<WallpaperType> for Gson; parent is only stored.
 */
public class WallpaperTypeListTypeToken extends TypeToken<List<WallpaperType>> {

    public final WallpaperTypeCallback parent;

    public WallpaperTypeListTypeToken(WallpaperTypeCallback parent) {
        this.parent = parent;
    }
}
