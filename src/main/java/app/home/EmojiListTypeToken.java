/*
 * Captures the generic type List<EmojiType> so that Gson can turn a JSON array into that list.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.valdario.launcher.model.EmojiType;

import java.util.List;

public class EmojiListTypeToken extends TypeToken<List<EmojiType>>{
    public final EmojiListCallback owner;
    public  EmojiListTypeToken(EmojiListCallback callback){
        super();
        owner=callback;
    }
}
