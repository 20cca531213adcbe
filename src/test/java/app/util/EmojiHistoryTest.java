/*
 * Runs EmojiHistory's recent list through one sequence: adds that include a repeat, an overflow
 * past thirty, a repeat of an item near the end, and a save read back by a new instance. The list
 * from getEmojiList is fetched once and checked again after later adds, so the test depends on it
 * being the history's live list.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import com.valdario.launcher.model.EmojiType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The emoji store's recent list: newest first, a repeat moves to the front, at most 30, kept across screens. */
@RunWith(RobolectricTestRunner.class)
public class EmojiHistoryTest {

    /**
     * The title comes from the id, so 3 gives "e3", letting the reload be checked by both fields.
     */
    static EmojiType emoji(int id) {
        EmojiType emoji = new EmojiType();
        emoji.id = id;
        emoji.title = "e" + id;
        return emoji;
    }

    @Test
    public void newestFirstRepeatsMoveUpAndTheOldestGoesPastThirty() {
        EmojiHistory history = new EmojiHistory();
        history.addEmoji(emoji(1));
        history.addEmoji(emoji(2));
        history.addEmoji(emoji(1));
        List<EmojiType> list = history.getEmojiList();
        assertEquals(2, list.size());
        assertEquals(1, list.get(0).id);
        assertEquals(2, list.get(1).id);

        // Adds ids 3 to 31, for 31 distinct ids in all. The cap of 30 drops id 2, the oldest,
        // leaving 31 in front and 1 at index 29.
        for (int id = 3; id <= 31; id++) {
            history.addEmoji(emoji(id));
        }
        assertEquals(30, list.size());
        assertEquals(31, list.get(0).id);
        assertEquals(1, list.get(29).id);
        // The list was [31 … 3, 1]; adding 32 pushes out 1, so 3 becomes the last entry.
        history.addEmoji(emoji(32));
        assertEquals(30, list.size());
        assertEquals(32, list.get(0).id);
        assertEquals(3, list.get(29).id);
        // Re-adding 3 moves it from the end to the front without dropping anything, so 4 becomes
        // last.
        history.addEmoji(emoji(3));
        assertEquals(30, list.size());
        assertEquals(3, list.get(0).id);
        assertEquals(4, list.get(29).id);

        history.save();
        // A new instance has to read back what save() wrote, including titles, in the same order.
        List<EmojiType> kept = new EmojiHistory().getEmojiList();
        assertEquals(30, kept.size());
        assertEquals(3, kept.get(0).id);
        assertEquals("e3", kept.get(0).title);
        assertEquals(4, kept.get(29).id);
    }
}
