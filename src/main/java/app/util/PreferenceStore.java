/*
 * Typed getters and setters over the backend's "app" preference store, one per launcher setting,
 * each keyed by a string resource. Reads go either through the backend's resource-id helpers or
 * through a key string from context.getString. Writes go either through the backend's put helpers
 * or straight through prefs' editor followed by commit. The gesture getters pass through
 * resolveAction, which turns the stored name into a shortcut action or a launchable Intent and
 * erases names that resolve to neither. getMinibarItems reads back the name list that
 * setMinibarItems writes.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import java.util.ArrayList;
import java.util.Arrays;

import common.preference.PreferenceBackend;

public class PreferenceStore extends PreferenceBackend {

	public PreferenceStore(Context context) {
		super(context, "app");
	}

	/**
	 * No instance is cached: each call builds a new store around the object AppObject.getInstance
	 * returns.
	 */
	public static PreferenceStore getInstance() {
		return new PreferenceStore(AppObject.getInstance());
	}

	public boolean isDockShowLabel() {
		return getBoolean(R.string.pref_key__dock_show_label, false);
	}

	/**
	 * When unset, the default comes from the darkTransparent color resource through the backend's
	 * getColor.
	 */
	public int getDrawerBackgroundColor() {
		return getInt(R.string.pref_key__drawer_background_color, getColor(R.color.darkTransparent));
	}

	public int getDrawerCardColor() {
		return getInt(R.string.pref_key__drawer_card_color, Color.WHITE);
	}

	/**
	 * The drawer grid defaults to 5 columns here and to 6 rows in getDrawerRows.
	 */
	public int getDrawerColumns() {
		return getInt(R.string.pref_key__drawer_columns, 5);
	}

	public int getDrawerLabelColor() {
		return getInt(R.string.pref_key__drawer_label_color, Color.WHITE);
	}

	public boolean isDrawerRememberPosition() {
		return getBoolean(R.string.pref_key__drawer_remember_position, true);
	}

	public int getDrawerRows() {
		return getInt(R.string.pref_key__drawer_rows, 6);
	}

	public boolean isDrawerShowCardView() {
		return getBoolean(R.string.pref_key__drawer_show_card_view, true);
	}

	public boolean isDrawerShowLabel() {
		return getBoolean(R.string.pref_key__drawer_show_label, true);
	}

	/**
	 * Read through getIntFromString rather than getInt, with 1 as the default.
	 */
	public int getDrawerStyle() {
		return getIntFromString(R.string.pref_key__drawer_style, 1);
	}

	/**
	 * This key is resolved with context.getString and passed as text, unlike the resource-id
	 * overloads most drawer and desktop getters use; setLoadInterAdEmoji writes the same key
	 * string.
	 */
	public boolean isLoadInterAdEmoji() {
		return getBoolean(context.getString(R.string.pref_key__load_inter_ad_emoji), false);
	}

	/**
	 * Null when no list has been stored.
	 */
	public String getEmojiList() {
		return getString(context.getString(R.string.pref_key__emoji_list), null);
	}

	public int getDesktopFolderLabelColor() {
		return getInt(R.string.pref_key__desktop_folder_label_color, Color.BLACK);
	}

	public boolean isGestureQuickSwipe() {
		return getBoolean(R.string.pref_key__gesture_quick_swipe, true);
	}

	/**
	 * Like the other gesture getters, this returns an ActionItem, an Intent or null, and the read
	 * itself may erase the stored setting through resolveAction.
	 */
	public Object getGestureDoubleTap() {
		return resolveAction(R.string.pref_key__gesture_double_tap);
	}

	public boolean isGestureFeedback() {
		return getBoolean(R.string.pref_key__gesture_feedback, false);
	}

	public Object getGesturePinch() {
		return resolveAction(R.string.pref_key__gesture_pinch);
	}

	public Object getGestureSwipeDown() {
		return resolveAction(R.string.pref_key__gesture_swipe_down);
	}

	public Object getGestureSwipeUp() {
		return resolveAction(R.string.pref_key__gesture_swipe_up);
	}

	public Object getGestureUnpinch() {
		return resolveAction(R.string.pref_key__gesture_unpinch);
	}

	/**
	 * Default 48. getDesktopIconSize and getDockIconSize both return this value, so desktop and
	 * dock share one size setting.
	 */
	public int getIconSize() {
		return getInt(R.string.pref_key__icon_size, 48);
	}

	public String getLanguage() {
		return getString(R.string.pref_key__language, "");
	}

	/**
	 * Returns 0 until setBoostLastTime has stored a value.
	 */
	public long getBoostLastTime() {
		return getLong(context.getString(R.string.pref_key__boost_last_time), 0);
	}

	public long getLoadSingleAppLastTime() {
		return getLong(context.getString(R.string.pref_key__load_single_app_lasttime), 0);
	}

	public String getLauncherChrome() {
		return getString(context.getString(R.string.pref_key__launcher_chrome), null);
	}

	public boolean isPopSetLauncherEnable() {
		return getBoolean(context.getString(R.string.pref_key__pop_set_launcher_enable), false);
	}

	public String getLauncherFb() {
		return getString(context.getString(R.string.pref_key__launcher_fb), null);
	}

	/**
	 * Inverts the stored modifier: the default 70 gives 30 and a stored 20 gives 80, so a larger
	 * modifier gives a smaller result; a modifier above 100 gives a negative one.
	 */
	public int getOverallAnimationSpeed() {
		return 100 - getInt(R.string.pref_key__overall_animation_speed_modifier, 70);
	}

	public String getFcmToken() {
		return getString(context.getString(R.string.pref_key__fcm_token), null);
	}

	// Resolves the stored value as a named action or as a launchable intent; clears it when neither works
	public Object resolveAction(int nameKeyResId) {
		// An unset key reads as the empty string and goes through the same lookups as any other
		// name.
		String name = getString(nameKeyResId, "");
		// Named shortcut actions are tried first, so a name that matches an action never reaches
		// intent parsing.
		Object action = ShortcutActions.findByName(name);
		if (action == null) {
			// The parsed intent is kept only when AppManager finds an app for it; otherwise action
			// stays null.
			Intent intent = DensityUtils.parseIntent(name);
			if (AppManager.getInstance(context).findAppByIntent(intent) != null) {
				action = intent;
			}
		}
		if (action == null) {
			// Erases the setting so a name with no matching action or app reads as unset next
			// time. This runs on every failed read, including reads of a value that is already
			// empty.
			putValue(nameKeyResId, null);
		}
		return action;
	}

	public String getFcmTokenUpload() {
		return getString(context.getString(R.string.pref_key__fcm_token_upload), "");
	}

	public void setDesktopCurrentPosition(int value) {
		putInt(R.string.pref_key__desktop_current_position, value);
	}

	public String getLauncherGameUrl() {
		return getString(context.getString(R.string.pref_key__launcher_game_url), null);
	}

	public void setDesktopLock(boolean value) {
		putBoolean(R.string.pref_key__desktop_lock, value);
	}

	public String getLauncherGmaps() {
		return getString(context.getString(R.string.pref_key__launcher_gmaps), null);
	}

	public boolean isShowIntro() {
		return getBoolean(R.string.pref_key__show_intro, true);
	}

	public String getLauncherGp() {
		return getString(context.getString(R.string.pref_key__launcher_gp), null);
	}

	public int getDesktopBackgroundColor() {
		return getInt(R.string.pref_key__desktop_background_color, Color.TRANSPARENT);
	}

	public String getLocationCity() {
		return getString(context.getString(R.string.pref_key__location_city), null);
	}

	public int getDesktopColumns() {
		return getInt(R.string.pref_key__desktop_columns, 4);
	}

	public long getPopSetLauncherTimestamp() {
		return getLong(context.getString(R.string.pref_key__pop_set_launcher_timestamp), 0);
	}

	public int getDateBarDateTextColor() {
		return getInt(R.string.pref_key__date_bar_date_text_color, Color.WHITE);
	}

	public String getLauncherYoutube() {
		return getString(context.getString(R.string.pref_key__launcher_youtube), null);
	}

	public int getDesktopFolderColor() {
		return getInt(R.string.pref_key__desktop_folder_color, Color.WHITE);
	}

	public boolean isLoadNativeAdWallpaper() {
		return getBoolean(context.getString(R.string.pref_key__load_native_ad_wallpaper), false);
	}

	public boolean isDesktopFullscreen() {
		return getBoolean(R.string.pref_key__desktop_fullscreen, false);
	}

	public long getLocationUpdate() {
		return getLong(context.getString(R.string.pref_key__location_update), 0);
	}

	public int getDesktopIconSize() {
		return getIconSize();
	}

	/**
	 * Read through getIntFromString, defaulting to 0; getDesktopOrientation works the same way.
	 */
	public int getDesktopIndicatorStyle() {
		return getIntFromString(R.string.pref_key__desktop_indicator_style, 0);
	}

	public boolean isMinibarEnable() {
		return getBoolean(R.string.pref_key__minibar_enable, true);
	}

	public int getDesktopInsetColor() {
		// The default comes from the transparent color resource via ContextCompat, while
		// getPrimaryColor reads colorPrimary through Resources.getColor.
		return getInt(R.string.pref_key__desktop_inset_color, ContextCompat.getColor(context, R.color.transparent));
	}

	public int getPrimaryColor() {
		return getInt(R.string.pref_key__primary_color, context.getResources().getColor(R.color.colorPrimary));
	}

	public boolean isDesktopLock() {
		return getBoolean(R.string.pref_key__desktop_lock, false);
	}

	public boolean isRewardedVideoSwitch() {
		return getBoolean(context.getString(R.string.pref_key__rewarded_video_switch), false);
	}

	public int getDesktopOrientation() {
		return getIntFromString(R.string.pref_key__desktop_orientation, 0);
	}

	/**
	 * The default is itself a string resource, fetched through getStringResource.
	 */
	public String getSearchBarBaseUri() {
		return getStringResource(R.string.pref_key__search_bar_base_uri, R.string.pref_default__search_bar_base_uri);
	}

	/**
	 * 0 when unset; setDesktopCurrentPosition writes it through the backend's putInt.
	 */
	public int getDesktopCurrentPosition() {
		return getInt(R.string.pref_key__desktop_current_position, 0);
	}

	public boolean isSearchBarEnable() {
		return getBoolean(R.string.pref_key__search_bar_enable, true);
	}

	public int getDesktopRows() {
		return getInt(R.string.pref_key__desktop_rows, 6);
	}

	public boolean isSearchBarForceBrowser() {
		return getBoolean(R.string.pref_key__search_bar_force_browser, false);
	}

	public boolean isDesktopShowGrid() {
		return getBoolean(R.string.pref_key__desktop_show_grid, true);
	}

	public boolean isSearchBarShowHiddenApps() {
		return getBoolean(R.string.pref_key__search_bar_show_hidden_apps, false);
	}

	public boolean isDesktopShowPositionIndicator() {
		return getBoolean(R.string.pref_key__desktop_show_position_indicator, true);
	}

	public boolean isDesktopSearchUseGrid() {
		return getBoolean(R.string.pref_key__desktop_search_use_grid, false);
	}

	public boolean isDesktopShowLabel() {
		return getBoolean(R.string.pref_key__desktop_show_label, true);
	}

	public boolean isShowMark() {
		return getBoolean(R.string.pref_key__show_mark, true);
	}

	public int getDockBackgroundColor() {
		return getInt(R.string.pref_key__dock_background_color, Color.TRANSPARENT);
	}

	public String getSingleApp() {
		return getString(context.getString(R.string.pref_key__single_app), "");
	}

	public int getDockColumns() {
		return getInt(R.string.pref_key__dock_columns, 5);
	}

	/**
	 * The theme is kept as a string, defaulting to "0", not as an int.
	 */
	public String getTheme(){
		return getString(R.string.pref_key__theme, "0");
	}

	public boolean isDockEnable() {
		return getBoolean(R.string.pref_key__dock_enable, true);
	}

	public boolean isUploadApps() {
		return getBoolean(context.getString(R.string.pref_key__upload_apps), false);
	}

	public int getDockIconSize() {
		return getIconSize();
	}

	public int getDockRows() {
		return getInt(R.string.pref_key__dock_rows, 1);
	}

	/**
	 * getMinibarItems reads this list back; names that match no action are dropped only then.
	 */
	public void setMinibarItems(ArrayList<String> value) {
		putStringList(R.string.pref_key__minibar_items, value);
	}

	/**
	 * Writes through prefs' editor and commits at once, unlike setMinibarEnable, which uses the
	 * backend's putBoolean; isQueueRestart reads it with the resource-id getter.
	 */
	public void setQueueRestart(boolean value) {
		prefs.edit().putBoolean(context.getString(R.string.pref_key__queue_restart), value).commit();
	}

	/**
	 * Null until a series is stored; toIconDrawable logs this value when it has no icon bitmap.
	 */
	public String getIconSeries() {
		return getString(context.getString(R.string.pref_key__icon_series), null);
	}

	public boolean isQueueRestart() {
		return getBoolean(R.string.pref_key__queue_restart, false);
	}

	public void setFcmTokenUpload(String value) {
		prefs.edit().putString(context.getString(R.string.pref_key__fcm_token_upload), value).commit();
	}

	public void setLauncherGameUrl(String value) {
		prefs.edit().putString(context.getString(R.string.pref_key__launcher_game_url), value).commit();
	}

	public void setLauncherGmaps(String value) {
		prefs.edit().putString(context.getString(R.string.pref_key__launcher_gmaps), value).commit();
	}

	public void setMinibarEnable(boolean value) {
		putBoolean(R.string.pref_key__minibar_enable, value);
	}

	public void setLocationCity(String value) {
		prefs.edit().putString(context.getString(R.string.pref_key__location_city), value).commit();
	}

	public void setDesktopSearchUseGrid(boolean value) {
		putBoolean(R.string.pref_key__desktop_search_use_grid, value);
	}

	public void setShowMark(boolean value) {
		prefs.edit().putBoolean(context.getString(R.string.pref_key__show_mark), value).commit();
	}

	public void setWallpaperPath(String value) {
		prefs.edit().putString(context.getString(R.string.pref_key__wallaper_path), value).commit();
	}

	public void setFirstStart(boolean value) {
		prefs.edit().putBoolean(context.getString(R.string.pref_key__first_start), value).commit();
	}

	public void setEmojiList(String value) {
		prefs.edit().putString(context.getString(R.string.pref_key__emoji_list), value).commit();
	}

	public void setLocationUpdate(long value) {
		prefs.edit().putLong(context.getString(R.string.pref_key__location_update), value).commit();
	}

	public void setFcmToken(String value) {
		prefs.edit().putString(context.getString(R.string.pref_key__fcm_token), value).commit();
	}

	public void setLoadInterAdEmoji(boolean value) {
		prefs.edit().putBoolean(context.getString(R.string.pref_key__load_inter_ad_emoji), value).commit();
	}

	public void setPopSetLauncherEnable(boolean value) {
		prefs.edit().putBoolean(context.getString(R.string.pref_key__pop_set_launcher_enable), value).commit();
	}

	public void setLoadNativeAdWallpaper(boolean value) {
		prefs.edit().putBoolean(context.getString(R.string.pref_key__load_native_ad_wallpaper), value).commit();
	}

	public void setLauncherGp(String value) {
		prefs.edit().putString(context.getString(R.string.pref_key__launcher_gp), value).commit();
	}

	public void setRewardedVideoSwitch(boolean value) {
		prefs.edit().putBoolean(context.getString(R.string.pref_key__rewarded_video_switch), value).commit();
	}

	public void setLauncherYoutube(String value) {
		prefs.edit().putString(context.getString(R.string.pref_key__launcher_youtube), value).commit();
	}

	public void setSingleApp(String value) {
		prefs.edit().putString(context.getString(R.string.pref_key__single_app), value).commit();
	}

	public void setUploadApps(boolean value) {
		prefs.edit().putBoolean(context.getString(R.string.pref_key__upload_apps), value).commit();
	}

	public void setIconSeries(String value) {
		prefs.edit().putString(context.getString(R.string.pref_key__icon_series), value).commit();
	}

	public void setLoadSingleAppLastTime(long value) {
		prefs.edit().putLong(context.getString(R.string.pref_key__load_single_app_lasttime), value).commit();
	}

	public void setLauncherFb(String value) {
		prefs.edit().putString(context.getString(R.string.pref_key__launcher_fb), value).commit();
	}

	public void setBoostLastTime(long value) {
		prefs.edit().putLong(context.getString(R.string.pref_key__boost_last_time), value).commit();
	}

	public void setDefaultTheme(boolean value) {
		prefs.edit().putBoolean(context.getString(R.string.pref_key__set_default_theme), value).commit();
	}

	public void setShowIntro(boolean value) {
		prefs.edit().putBoolean(context.getString(R.string.pref_key__show_intro), value).commit();
	}

	/**
	 * Defaults to true, so a store with nothing saved reports a first start.
	 */
	public boolean isFirstStart() {
		return getBoolean(R.string.pref_key__first_start, true);
	}

	public void setLauncherChrome(String value) {
		prefs.edit().putString(context.getString(R.string.pref_key__launcher_chrome), value).commit();
	}

	public void setPopSetLauncherTimestamp(long value) {
		prefs.edit().putLong(context.getString(R.string.pref_key__pop_set_launcher_timestamp), value).commit();
	}

	/**
	 * The minibar's actions, read from the names setMinibarItems stored; unknown names are
	 * skipped. Before anything is stored, every action is listed.
	 */
	public ArrayList<ShortcutActions.ActionItem> getMinibarItems() {
		ArrayList<ShortcutActions.ActionItem> list = new ArrayList<ShortcutActions.ActionItem>();
		ArrayList<String> names = getStringList(R.string.pref_key__minibar_items);
		// Only a null list falls back to every action; a non-null empty list gives an empty
		// result.
		if (names == null) {
			// Copied into a new list, so callers can add or remove items without touching
			// ShortcutActions.items.
			list.addAll(Arrays.asList(ShortcutActions.items));
			return list;
		}
		// Stored order is kept, and a name stored twice gives its action twice.
		for (String name : names) {
			ShortcutActions.ActionItem item = ShortcutActions.findByName(name);
			if (item != null) {
				list.add(item);
			}
		}
		return list;
	}

	// No setting chooses the drawer label's text style, so it is always normal.
	public int getDrawerLabelStyle() {
		return Typeface.NORMAL;
	}
}
