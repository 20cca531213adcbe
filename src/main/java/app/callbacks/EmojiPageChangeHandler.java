/*
 * Page listener for the emoji pager. It keeps the tab strip in step with the current page and
 * reports each page selection as a tracking event, labelled with the emoji type title or the
 * recent page.
 */
package app.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.valdario.launcher.activity.EMOJListActivity;
import com.valdario.launcher.model.EmojiType;

import java.util.List;

import app.tracking.EventDispatcher;

public class EmojiPageChangeHandler implements ViewPager.OnPageChangeListener {
    public final EmojiLoadHandler outer;
    public final List emojiTypes;

    public EmojiPageChangeHandler(EmojiLoadHandler outer, List emojiTypes) {
        this.outer = outer;
        this.emojiTypes = emojiTypes;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the tab fires the tab listener, which sets the pager to this same position.
        outer.activity.tabLayout.getTabAt(position).select();
        // Page 0 is the recent list; the loaded types start at page 1.
        EventDispatcher.dispatch("L_Emoji_Store", "Emoji_List_Click", position == 0 ? "recent" : "" + ((EmojiType) emojiTypes.get(position - 1)).title, 0L);
    }

    @Override
    public void onPageScrollStateChanged(int state){

    }
}
