/*
 * Captures List<ResMode> as a generic type so that Gson can turn a JSON array into that list.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.valdario.launcher.model.ResMode;

import java.util.List;

public class ResModeListTypeToken extends TypeToken<List<ResMode>>{
    public final ResListCallback owner;
    public ResModeListTypeToken(ResListCallback callback){
        super();
        this.owner=callback;
    }
}
