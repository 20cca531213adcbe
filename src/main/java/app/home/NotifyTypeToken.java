/*
 * Subclass of Gson's TypeToken that captures NotifyModel as its type argument for NotifyCallback's
 * parsing. The callback is only stored.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.valdario.launcher.model.NotifyModel;

public class NotifyTypeToken extends TypeToken<NotifyModel> {

    public final NotifyCallback callback;

    public NotifyTypeToken(NotifyCallback callback) {
        this.callback = callback;
    }
}
