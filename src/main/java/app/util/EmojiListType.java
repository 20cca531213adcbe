/*
 * Captures the generic type List<EmojiType> so Gson can deserialize the stored emoji history;
 * owner is only kept as a reference.
 */
package app.util;

import com.google.gson.reflect.TypeToken;
import com.valdario.launcher.model.EmojiType;

import java.util.List;

public class EmojiListType extends TypeToken<List<EmojiType>> {
	public final EmojiHistory owner;

    public EmojiListType(final EmojiHistory owner) {
    	super();
    	this.owner = owner;
    }
}
