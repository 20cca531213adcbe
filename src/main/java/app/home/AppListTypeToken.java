/*
 * Subclassing TypeToken keeps List<APPCommModel> in the generic superclass, where Gson reads it
 * when decoding the app list.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.valdario.launcher.model.APPCommModel;

import java.util.List;

public class AppListTypeToken extends TypeToken<List<APPCommModel>> {
    public final AppListResponseCallback host;

    public AppListTypeToken(AppListResponseCallback host) {
        this.host = host;
    }
}
