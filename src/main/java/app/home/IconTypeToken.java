/*
 * Gson type token whose getType gives List<IconModel> for deserializing; it also keeps an
 * IconCallback reference.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.valdario.launcher.model.IconModel;

import java.util.List;

public class IconTypeToken extends TypeToken<List<IconModel>> {

    public final IconCallback parent;

    public IconTypeToken(IconCallback parent) {
        this.parent = parent;
    }
}
