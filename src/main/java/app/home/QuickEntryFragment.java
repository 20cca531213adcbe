/*
 * Quick launch page with six icon shortcuts, a clock dial built from digit images, and date,
 * weekday and city texts. A tap launches the user's stored package for that slot, or else a
 * default package if it is installed, and otherwise asks HomeActivity's dialogHelper to show an
 * app chooser. A long press goes straight to that chooser. The music icon instead switches the
 * home panel to tab 2. The paused flag is false only between onCreateView and onDestroyView, and
 * every UI update method checks it. refreshDial, run on each page show, splits three calendar
 * lines into dial digits, date and weekday, and then refreshes the city.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.tracking.EventDispatcher;
import app.util.PreferenceStore;
import app.util.AppUtils;
import app.util.Logger;

public class QuickEntryFragment extends BasePageFragment implements View.OnClickListener, View.OnLongClickListener {

    public View rootView;

    public ImageView facebookIcon;
    public ImageView gmpsIcon;
    public ImageView musicIcon;
    public ImageView chromeIcon;
    public ImageView youtubeIcon;
    public ImageView playIcon;

    /**
     * Bound in bindViews and written only through the update methods below, which return early
     * while paused is true.
     */
    public TextView dateText;
    public TextView weekdayText;
    /**
     * The four dial images, filled in order from splitDigits' output: hour tens, hour ones, minute
     * tens, minute ones.
     */
    public ImageView hourTensIcon;
    public ImageView hourOnesIcon;
    public ImageView minuteTensIcon;
    public ImageView minuteOnesIcon;
    public TextView cityText;

    /**
     * Set in onAttach; the cast fails if the host activity is not a HomeActivity.
     */
    public HomeActivity homeActivity;

    // 视图销毁后为 true，此时跳过所有 UI 更新
    public boolean paused = true;

    // -------------------------------------------------------------------------

    @Override
    public void onPageClose() {
        Logger.debug("EventTracker QuickEntry onPageClose");
    }

    @Override
    public void onPageShow() {
        EventDispatcher.dispatch("L_DeskTop", "Quick_Start_UI", "", 0L);
        // The dial is refreshed on each show, so the time shown is current as of the last time the
        // page appeared.
        refreshDial();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.homeActivity = (HomeActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
        // The music icon opens a panel tab rather than an app, and any other id is ignored.
        if (v.getId() == R.id.pe_facebook) {
            openFacebook();
        } else if (v.getId() == R.id.pe_gmps) {
            openGoogleMaps();
        } else if (v.getId() == R.id.pe_youtube) {
            openYouTube();
        } else if (v.getId() == R.id.pe_gp) {
            openGooglePlay();
        } else if (v.getId() == R.id.pe_chrome) {
            openChrome();
        } else if (v.getId() == R.id.pe_music) {
            openHome();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_quick_entry, container, false);
        // Views are bound before paused is cleared, so no update can reach an unbound view.
        bindViews();
        paused = false;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Updates posted after this point are dropped by their paused checks.
        paused = true;
    }

    @Override
    public boolean onLongClick(View v) {
        // The music icon has no long-click listener, so it has no branch here.
        if (v.getId() == R.id.pe_facebook) {
            trackQuickEntry("facebook");
        } else if (v.getId() == R.id.pe_gmps) {
            trackQuickEntry("google_map");
        } else if (v.getId() == R.id.pe_youtube) {
            trackQuickEntry("youtube");
        } else if (v.getId() == R.id.pe_gp) {
            trackQuickEntry("google_play");
        } else if (v.getId() == R.id.pe_chrome) {
            trackQuickEntry("chrome");
        }
        // Returning true consumes the long press, so no click follows on release.
        return true;
    }

    // -------------------------------------------------------------------------

    public final void bindViews() {
        facebookIcon = rootView.findViewById(R.id.pe_facebook);
        facebookIcon.setOnClickListener(this);
        facebookIcon.setOnLongClickListener(this);

        gmpsIcon = rootView.findViewById(R.id.pe_gmps);
        gmpsIcon.setOnClickListener(this);
        gmpsIcon.setOnLongClickListener(this);

        // Unlike the other five, the music icon only gets a click listener.
        musicIcon = rootView.findViewById(R.id.pe_music);
        musicIcon.setOnClickListener(this);

        chromeIcon = rootView.findViewById(R.id.pe_chrome);
        chromeIcon.setOnClickListener(this);
        chromeIcon.setOnLongClickListener(this);

        youtubeIcon = rootView.findViewById(R.id.pe_youtube);
        youtubeIcon.setOnClickListener(this);
        youtubeIcon.setOnLongClickListener(this);

        playIcon = rootView.findViewById(R.id.pe_gp);
        playIcon.setOnClickListener(this);
        playIcon.setOnLongClickListener(this);

        cityText    = rootView.findViewById(R.id.pe_city);
        dateText    = rootView.findViewById(R.id.pe_date);
        weekdayText    = rootView.findViewById(R.id.pe_weak);
        hourTensIcon  = rootView.findViewById(R.id.pe_h1);
        hourOnesIcon  = rootView.findViewById(R.id.pe_h2);
        minuteTensIcon = rootView.findViewById(R.id.pe_m1);
        minuteOnesIcon = rootView.findViewById(R.id.pe_m2);
    }

    // -------------------------------------------------------------------------

    /**
     * 将时间字符串补齐为四位后拆分为单个数字字符。
     */
    public final String[] splitDigits(String timeStr) {
        // parseInt throws on non-digit input, which refreshDial catches; for example "938" becomes
        // 938, then "0938", then ["0","9","3","8"], while "12345" yields five digits that
        // updateHours rejects.
        Integer minutes = Integer.parseInt(timeStr);
        String padded = String.format("%04d", minutes);
        String[] digits = new String[padded.length()];
        for (int i = 0; i < padded.length(); i++) {
            digits[i] = String.valueOf(padded.charAt(i));
        }
        return digits;
    }

    /**
     * 交由主界面的对话框助手处理该快捷入口。
     */
    public final void trackQuickEntry(String label) {
        // Does nothing when the activity or its dialog helper is not available.
        if (homeActivity != null && homeActivity.dialogHelper != null) {
            homeActivity.dialogHelper.showAppChooser(label);
        }
    }

    /**
     * 根据数字字符串返回对应的表盘图标资源 ID。
     */
    public final int iconForDigit(String digit) {
        // Any value other than "1" through "9", including "0" and null, maps to the zero image.
        if ("1".equals(digit)) {
            return R.drawable.n1;
        } else if ("2".equals(digit)) {
            return R.drawable.n2;
        } else if ("3".equals(digit)) {
            return R.drawable.n3;
        } else if ("4".equals(digit)) {
            return R.drawable.n4;
        } else if ("5".equals(digit)) {
            return R.drawable.n5;
        } else if ("6".equals(digit)) {
            return R.drawable.n6;
        } else if ("7".equals(digit)) {
            return R.drawable.n7;
        } else if ("8".equals(digit)) {
            return R.drawable.n8;
        } else if ("9".equals(digit)) {
            return R.drawable.n9;
        } else {
            return R.drawable.n0;
        }
    }

    /**
     * 让主界面切换到第 2 页。
     */
    public final void openHome() {
        homeActivity.getLeftPanel().selectTab(2);
    }

    /**
     * 打开 Chrome 浏览器。
     */
    public final void openChrome() {
        // Order of choice: the package stored for this slot, then the default package if it is
        // installed, then the app chooser. The four open methods below follow the same pattern
        // with their own preference key and default package.
        String pkg = PreferenceStore.getInstance().getLauncherChrome();
        if (TextUtils.isEmpty(pkg)) {
            if (AppUtils.isPackageInstalled("com.android.chrome")) {
                AppUtils.launchApp(getContext(), "com.android.chrome");
            } else {
                trackQuickEntry("chrome");
            }
        } else {
            AppUtils.launchApp(getContext(), pkg);
        }
    }

    /**
     * 打开 Facebook。
     */
    public final void openFacebook() {
        String pkg = PreferenceStore.getInstance().getLauncherFb();
        if (TextUtils.isEmpty(pkg)) {
            if (AppUtils.isPackageInstalled("com.facebook.katana")) {
                AppUtils.launchApp(getContext(), "com.facebook.katana");
            } else {
                trackQuickEntry("facebook");
            }
        } else {
            AppUtils.launchApp(getContext(), pkg);
        }
    }

    /**
     * 打开 Google Maps。
     */
    public final void openGoogleMaps() {
        String pkg = PreferenceStore.getInstance().getLauncherGmaps();
        if (TextUtils.isEmpty(pkg)) {
            if (AppUtils.isPackageInstalled("com.google.android.apps.maps")) {
                AppUtils.launchApp(getContext(), "com.google.android.apps.maps");
            } else {
                trackQuickEntry("google_map");
            }
        } else {
            AppUtils.launchApp(getContext(), pkg);
        }
    }

    /**
     * 打开 YouTube。
     */
    public final void openYouTube() {
        String pkg = PreferenceStore.getInstance().getLauncherYoutube();
        if (TextUtils.isEmpty(pkg)) {
            if (AppUtils.isPackageInstalled("com.google.android.youtube")) {
                AppUtils.launchApp(getContext(), "com.google.android.youtube");
            } else {
                trackQuickEntry("youtube");
            }
        } else {
            AppUtils.launchApp(getContext(), pkg);
        }
    }

    /**
     * 打开 Google Play。
     */
    public final void openGooglePlay() {
        String pkg = PreferenceStore.getInstance().getLauncherGp();
        if (TextUtils.isEmpty(pkg)) {
            if (AppUtils.isPackageInstalled("com.android.vending")) {
                AppUtils.launchApp(getContext(), "com.android.vending");
            } else {
                trackQuickEntry("google_play");
            }
        } else {
            AppUtils.launchApp(getContext(), pkg);
        }
    }

    /**
     * 将四位时间字符串刷新到时钟表盘的四个数字上。
     * 例如 "1238" 表示 12:38。
     */
    public final void updateHours(String hours) {
        // The images are set directly instead of being posted, so this must run on the UI thread.
        if (!paused) {
            String[] digits = splitDigits(hours);
            // Inputs that do not give exactly four digits are logged and skipped, leaving the
            // previous dial in place.
            if (digits == null || digits.length != 4) {
                Logger.warn("hours length not equal 2 !!! ");
                return;
            }
            if (digits.length > 0) {
                hourTensIcon.setImageResource(iconForDigit(digits[0]));
            }
            if (digits.length > 1) {
                hourOnesIcon.setImageResource(iconForDigit(digits[1]));
            }
            if (digits.length > 0) {
                minuteTensIcon.setImageResource(iconForDigit(digits[2]));
            }
            if (digits.length > 1) {
                minuteOnesIcon.setImageResource(iconForDigit(digits[3]));
            }
        }
    }

    /**
     * 在 UI 线程上刷新日期文本视图。
     */
    public final void updateDate(String date) {
        if (!paused) {
            // The date text is posted to the UI thread, unlike the dial images.
            homeActivity.runOnUiThread(new DateTextUpdater(this, date));
        }
    }

    /**
     * 在 UI 线程上刷新星期文本视图。
     */
    public final void updateWeekday(String weekday) {
        if (!paused) {
            homeActivity.runOnUiThread(new WeekdayTextUpdater(this, weekday));
        }
    }

    /**
     * 在 UI 线程上刷新城市名称视图。
     */
    public final void updateCity() {
        if (!paused) {
            homeActivity.runOnUiThread(new CityNameUpdater(this));
        }
    }

    /**
     * 更新时钟表盘，失败时记录错误，不向上抛出异常。
     */
    public void refreshDial() {
        // Catches parse errors from splitDigits and any other failure, and logs them so a page
        // show never throws.
        try {
            if (!paused) {
                String[] lines = AppUtils.getCalendarLines();
                // Exactly three lines are expected: the time, the date and the weekday. Any other
                // shape skips them, but the city is still refreshed.
                if (lines != null && lines.length == 3) {
                    updateHours(lines[0]);
                    updateDate(lines[1]);
                    updateWeekday(lines[2]);
                }
                updateCity();
            }
        } catch (Exception e) {
            Logger.error(" updateDial error: " + e.getMessage());
        }
    }

    // -------------------------------------------------------------------------

    public static QuickEntryFragment newInstance() {
        // No arguments Bundle is set, unlike NotifyFragment.newInstance.
        return new QuickEntryFragment();
    }
}
