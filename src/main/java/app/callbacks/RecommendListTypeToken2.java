package app.callbacks;

import com.google.gson.reflect.TypeToken;
import com.valdario.launcher.model.RecommendModel;

import java.util.List;

/**
 * Subclassing captures List<RecommendModel> so Gson can build a typed list from the JSON array.
 */
public class RecommendListTypeToken2 extends TypeToken<List<RecommendModel>> {
    public final PullDownResponseHandler outer;

    public RecommendListTypeToken2(PullDownResponseHandler outer) {
        this.outer = outer;
    }
}
