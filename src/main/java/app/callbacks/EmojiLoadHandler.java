/*
 * Handles the emoji type list response for the emoji list activity. It parses the code/msg/result
 * envelope, decodes the result as a list of emoji types, and builds one tab and one fragment per
 * type, in matching order. It then notifies the pager adapter, wires tab selection to the pager
 * and page changes back to the tabs, and opens the first loaded page. A request failure, an
 * unsuccessful answer or an empty list closes the activity instead.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.valdario.launcher.activity.EMOJListActivity;
import com.valdario.launcher.model.EmojiType;
import com.valdario.launcher.model.ResponseModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.home.EmojiFragment;
import app.http.ResultHandler;
import app.util.ImageLoader;
import app.util.Logger;

public class EmojiLoadHandler extends ResultHandler {
    public final EMOJListActivity activity;

    public EmojiLoadHandler(EMOJListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        Logger.debug("emoji :" + content);
        ResponseModel responseModel = new ResponseModel();
        try {
            JSONObject jsonObject = new JSONObject(content);
            responseModel.code = jsonObject.getInt("code");
            responseModel.msg = jsonObject.getString("msg");
            responseModel.result = jsonObject.getString("result");
        } catch (JSONException e) {
            // If the JSON is malformed or a key is missing, the trace is printed and the fields
            // read so far stay set. success() then decides from those fields.
            e.printStackTrace();
        }
        if (responseModel.success()) {
            Gson gson = new Gson();
            Type type = new EmojiListTypeToken(this).getType();
            // Gson returns null for a null result string. That case and an empty list both close
            // the activity.
            List<EmojiType> emojiTypes = gson.fromJson(responseModel.result, type);
            if (emojiTypes == null || emojiTypes.size() == 0) {
                activity.finishWithAnimation();
                return;
            }
            // Tab 0 is the recent list, so the loaded types start at position 1.
            for (int i = 0; i < emojiTypes.size(); i++) {
                EmojiType emojiType = emojiTypes.get(i);
                TabLayout.Tab tab = activity.tabLayout.newTab();
                View tabView = View.inflate(activity, R.layout.item_emoji_tab, null);
                ImageView icon = (ImageView) tabView.findViewById(R.id.iv_tab_emoji);
                ImageLoader.loadImageWithPlaceholder(activity.getContext(), icon, emojiType.resourcePath, R.drawable.emoji_default);
                EmojiFragment fragment = EmojiFragment.newInstance(emojiType.id);
                // Each fragment reports selections through a handler that also refreshes the
                // recent fragment.
                fragment.setListener(new EmojiTabSelectHandler(this));
                activity.fragments.add(fragment);
                tab.setCustomView(tabView);
                // Only the first loaded type's tab is added as selected. With three types, tabs go
                // to positions 1, 2 and 3, and only position 1 is selected.
                if (i == 0) {
                    activity.tabLayout.addTab(tab, i + 1, true);
                } else {
                    activity.tabLayout.addTab(tab, i + 1, false);
                }
            }
            // Comes after the loop so the adapter sees every fragment added to activity.fragments.
            activity.pagerAdapter.notifyDataSetChanged();
            activity.tabLayout.addOnTabSelectedListener(new EmojiTabChangeHandler(this));
            // Page 1 is the first loaded type, which matches the tab selected in the loop.
            activity.viewPager.setCurrentItem(1);
            activity.viewPager.addOnPageChangeListener(new EmojiPageChangeHandler(this, emojiTypes));
        } else {
            activity.finishWithAnimation();
        }
    }

    @Override
    public void onFailure() {
        activity.finishWithAnimation();
    }
}
