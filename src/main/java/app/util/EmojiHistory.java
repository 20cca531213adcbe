/*
 * Keeps a most-recent-first list of used emoji. The list is loaded once from PreferenceStore as
 * JSON when the object is built, and it is written back only when save is called. addEmoji moves a
 * repeated emoji to the front instead of adding it twice.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valdario.launcher.model.EmojiType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EmojiHistory {

    public Gson gson = new Gson();
    public List<EmojiType> emojiList = new ArrayList<EmojiType>();

    public EmojiHistory() {
        String emojiList = PreferenceStore.getInstance().getEmojiList();
        if (!TextUtils.isEmpty(emojiList)) {
            // A TypeToken subclass carries the generic List<EmojiType> type that Gson needs to
            // build typed elements.
            Type type = new EmojiListType(this).getType();
            List<EmojiType> list = gson.fromJson(emojiList, type);
            if (list != null && list.size() > 0) {
                this.emojiList.addAll(list);
            }
        }
    }

    public List<EmojiType> getEmojiList() {
        return emojiList;
    }
    public void save() {
        // An empty list is never written, so the JSON stored before stays in place.
        if (emojiList.size() == 0)
            return;
        Logger.info("emoji history size:" + emojiList.size());
        String json = gson.toJson(emojiList);
        PreferenceStore.getInstance().setEmojiList(json);
    }

    public void addEmoji(EmojiType emoji) {
        // Matching uses EmojiType equals, and removing an emoji already present first means a full
        // list of 30 shrinks to 29, so nothing is evicted.
        if(emojiList.contains(emoji)) {
            emojiList.remove(emoji);
        }
        //最多存放30条emoji表情，如果超过最多个数，则删除最旧的一个
        if(emojiList.size() == 30) {
            emojiList.remove(emojiList.size() - 1);
        }
        Logger.info("emoji add " + emoji.id);
        emojiList.add(0, emoji);
    }
}
