/*
 * Built by PullDownResponseHandler; that handler is only stored in outer, and parsing uses just
 * the captured list type.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;
import com.valdario.launcher.model.RecommendModel;

import java.util.List;

/**
 * Subclassing captures List<RecommendModel> so Gson can build a typed list from the JSON array.
 */
public class PullDownRecommendListTypeToken extends TypeToken<List<RecommendModel>> {
    public final PullDownResponseHandler outer;

    public PullDownRecommendListTypeToken(PullDownResponseHandler outer) {
        this.outer = outer;
    }
}
