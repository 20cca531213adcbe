/*
 * Gson type token that carries the generic type List<EmojiType>, so a JSON array can be parsed
 * into emoji types.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;
import com.valdario.launcher.model.EmojiType;

import java.util.List;

public class EmojiListTypeToken extends TypeToken<List<EmojiType>> {
    public final EmojiLoadHandler outer;

    public EmojiListTypeToken(EmojiLoadHandler outer) {
        this.outer = outer;
    }
}
