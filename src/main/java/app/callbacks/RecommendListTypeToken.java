/*
 * Captures the generic type List<RecommendModel> so that Gson can build typed items in
 * LuckyBoxDataCallback; owner holds the callback that created it.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;
import com.valdario.launcher.model.RecommendModel;

import java.util.List;

public class RecommendListTypeToken extends TypeToken<List<RecommendModel>> {

    public final LuckyBoxDataCallback owner;

    public RecommendListTypeToken(LuckyBoxDataCallback callback) {
        this.owner = callback;
    }
}
