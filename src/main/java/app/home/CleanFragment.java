/*
 * Shows a clean page with two progress rings, one for the share of memory in use and one for junk
 * size. onCreate records total memory, initViews binds the rings and texts and fills in the memory
 * percentage, and a tap on either ring opens the boost or junk-clean screen. showBoostResult and
 * showJunkCleaned receive the freed amounts, show a toast and refresh the rings. A native ad is
 * requested in onViewCreated for each new view and again each time the page is shown after that,
 * with firstLoad tracking which case applies.
 */
package app.home;

import android.graphics.Color;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.valdario.launcher.AppObject;
import com.valdario.launcher.clean.boostclean.BoostCleanActivity;
import com.valdario.launcher.clean.junkclean.JunkCleanActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.cleaner.util.SizeFormatter;
import app.core.ads.AdLoader;
import app.tracking.EventDispatcher;
import app.util.AppUtils;
import app.util.MemoryUtils;

public class CleanFragment extends BasePageFragment implements View.OnClickListener {

    /**
     * Total memory read in onCreate; computePercent divides used memory by it.
     */
    public long totalBytes;
    /**
     * Stays true until the first onViewCreated finishes and is set back to true in onDestroyView.
     * Each new view therefore loads the ad in onViewCreated, and onPageShow loads it only after
     * that.
     */
    public boolean firstLoad = true;
    public Activity activity;
    public TextView boostText;
    public TextView junkText, junkUnitText;
    public DonutProgress boostProgress;
    public DonutProgress junkProgress;

    /**
     * Memory-in-use percent taken when the view is built; postBoostPercent holds the value read
     * after a boost.
     */
    public int boostPercent;
    public int postBoostPercent;
    public FrameLayout adContainer;
    public View divider;
    public ConstraintLayout cleanLayout;

    public CleanFragment() {
    }

    /**
     * Static accessors that expose these views to code outside this class.
     */
    public static FrameLayout getAdContainer(CleanFragment fragment) {
        return fragment.adContainer;
    }

    public static ConstraintLayout getCleanLayout(CleanFragment fragment) {
        return fragment.cleanLayout;
    }

    public static View getDivider(CleanFragment fragment) {
        return fragment.divider;
    }

    public static CleanFragment newInstance() {
        return new CleanFragment();
    }

    @Override
    public void onPageClose() {
        // Closing the page resets the junk reading to a zero size.
        updateJunkText(0);
    }

    @Override
    public void onPageShow() {
        EventDispatcher.dispatch("L_DeskTop", "Clean_UI", null, 0);
        if (!firstLoad) {
            try {
                loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns used memory into a whole percentage of totalBytes. Because ram is a float, the
     * division keeps its fraction: 1.5e9 used of 3e9 total gives 0.5, times 100 is 50, and the
     * cast truncates any remainder. Any exception while reading memory gives 0.
     */
    public final int computePercent() {
        try {
            float ram = MemoryUtils.getUsedMemory(AppObject.getInstance());
            return (int) (ram / totalBytes * 100);
        } catch (Exception e) {
            return 0;
        }
    }

    public void loadAd() {
        // No ad is requested until onAttach has stored the activity. The ad is loaded against the
        // home activity taken from AppObject, and the result goes to CleanNativeAdListener.
        if (activity == null) return;
        AdLoader.loadAd(AppUtils.getStringResource(R.string.google_native_boost_id), AppObject.getHomeActivity(), new CleanNativeAdListener
                (this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onClick(View v) {
        try {
            // Any exception while opening a screen is printed and the tap is dropped.
            switch (v.getId()) {
                case R.id.rl_boost_progress:
                    EventDispatcher.dispatch("Clean Boost", "Boost_Click", null, 0);
                    // Boost goes through the home activity when one is available. Otherwise the
                    // fragment's own activity starts BoostCleanActivity for a result.
                    if (AppObject.getHomeActivity() != null) {
                        AppObject.getHomeActivity().showBoostClean(false, true);
                    } else if (activity != null) {
                        Intent intent = new Intent(activity, BoostCleanActivity.class);
                        intent.putExtra("fromleft", true);
                        activity.startActivityForResult(intent, 9857);
                    }
                    break;
                case R.id.rl_junk_progress:
                    EventDispatcher.dispatch("Clean Boost", "Clean_Click", null, 0);
                    // Junk clean always starts from the fragment's activity, with the same
                    // fromleft extra as the boost path.
                    if (activity != null) {
                        Intent intent = new Intent(activity, JunkCleanActivity.class);
                        intent.putExtra("fromleft", true);
                        activity.startActivityForResult(intent, 9858);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance; a rebuilt view reuses the value.
        totalBytes = MemoryUtils.getTotalMemory(AppObject.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.left_page_clean, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag makes the next onViewCreated load a fresh ad.
        firstLoad = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first view creation loads the ad here; later page shows do it in onPageShow.
        if (firstLoad) {
            try {
                loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        firstLoad = false;
    }

    public final void initViews(View view) {
        cleanLayout = (ConstraintLayout)view.findViewById(R.id.left_clean_parent);
        view.findViewById(R.id.rl_boost_progress).setOnClickListener(this);
        view.findViewById(R.id.rl_junk_progress).setOnClickListener(this);
        boostProgress = (DonutProgress) view.findViewById(R.id.boost_clean_progress);
        junkProgress = (DonutProgress) view.findViewById(R.id.junk_clean_progress);
        boostText = (TextView) view.findViewById(R.id.tv_boost_progress);
        junkText = (TextView) view.findViewById(R.id.tv_junk_progress);
        junkUnitText = (TextView) view.findViewById(R.id.tv_junk_unit);
        // The memory percent is read while the views are bound, so the ring shows the level at the
        // moment the view was built.
        boostPercent = computePercent();
        boostText.setText(boostPercent + "");
        boostProgress.setProgress(boostPercent);
        // The rings draw no text of their own: the text views beside them show the values.
        boostProgress.setTextColor(Color.TRANSPARENT);
        junkProgress.setTextColor(Color.TRANSPARENT);
        // Junk shows zero until showJunkCleaned reports an amount.
        updateJunkText(0);
        divider = view.findViewById(R.id.line);
        adContainer = (FrameLayout) view.findViewById(R.id.fl_ad_cotainer);
    }

    /**
     * Shows the cleaned size and, when nothing was found, a centred toast. The toast text is read
     * through activity, so this needs the fragment to be attached.
     */
    public void showJunkCleaned(long total) {

        updateJunkText(total);
        if (total == 0) {
            Toast toast = Toast.makeText(AppObject.getAppContext(), activity.getString(R.string
                    .junk_clean_already), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }


    }

    public final void updateJunkText(long size) {
        try {
            String[] sizeParts = SizeFormatter.formatSize(size);
            // SizeFormatter gives a number and a unit. A result with other than two parts, or a
            // missing text view, leaves the texts unchanged.
            if (sizeParts != null && sizeParts.length == 2 && junkUnitText != null && junkText != null) {
                junkText.setText(sizeParts[0]);
                junkUnitText.setText(sizeParts[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A total of zero or less gives the already-optimal toast. Otherwise Formatter.formatFileSize
     * turns the bytes into readable text, followed by the released string. Memory use is then read
     * again, so the ring shows the level after the boost.
     */
    public void showBoostResult(long total) {
        try {
            Toast toast;
            if (total <= 0) {
                toast = Toast.makeText(AppObject.getAppContext(), activity.getString(R.string.optimal_now),
                        Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(AppObject.getAppContext(), android.text.format.Formatter
                        .formatFileSize(AppObject.getAppContext(), total) + activity.getString(R.string.boost_released),
                        Toast.LENGTH_SHORT);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            postBoostPercent = computePercent();
            boostText.setText(postBoostPercent + "");
            boostProgress.setProgress(postBoostPercent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
