/*
 * Gson type token that captures its type argument from this subclass's declaration, so getType()
 * returns the full List<RecommendGameModel> type for deserializing.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;
import com.valdario.launcher.model.RecommendGameModel;

import java.util.List;

public class RecommendGameListType extends TypeToken<List<RecommendGameModel>>
{
	public final RecommendGameLoadCallback owner;

	public RecommendGameListType(RecommendGameLoadCallback owner){this.owner = owner;}
}
