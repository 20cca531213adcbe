/*
 * Gson type token for List<App>, which RandomAppPicker.parseApps uses to parse a JSON array of
 * apps.
 */
package app.util;

import com.google.gson.reflect.TypeToken;
import com.valdario.launcher.model.App;

import java.util.List;

public class AppListTypeToken extends TypeToken<List<App>> {

    public final RandomAppPicker owner;

    public AppListTypeToken(RandomAppPicker owner) {
        this.owner = owner;
    }
}
