/*
 * Captures List<WallpaperModel> as a generic type so that Gson can turn the result JSON array into
 * that list.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.valdario.launcher.model.WallpaperModel;

import java.util.List;

public class WallpaperListTypeToken extends TypeToken<List<WallpaperModel>> {
    public final WallpaperListCallback owner;
    public WallpaperListTypeToken(WallpaperListCallback listCallback){
        super();
        this.owner=listCallback;
    }
}
