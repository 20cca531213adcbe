/*
 * Shows the progress of a junk scan. The screen has a radar animation, a size readout, the path
 * being scanned, and for each of four categories (cache, apk, ram, residual) a spinner plus a
 * finished image. The radar starts as soon as the views are bound in onCreateView. Callers drive
 * the screen through setSizeParts, setPath and setProgressStep. All three write to views, so they
 * may only be called after onCreateView and on the UI thread.
 */
package app.cleaner;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.RadarView;

import lib.base.BaseFragment;

public class JunkScanFragment extends BaseFragment {

    public TextView sizeText;
    public TextView unitText;

    public View ramProgress;
    public View ramImage;
    public View cacheProgress;
    public View cacheImage;
    public View residualProgress;
    public View residualImage;
    public View apkProgress;
    public View apkImage;

    public TextView pathText;

    public RadarView radarView;

    /**
     * Prefix loaded from resources in onCreateView and placed in front of each path that setPath
     * shows.
     */
    public String scanningText;

    public static JunkScanFragment newInstance() {
        return new JunkScanFragment();
    }

    public JunkScanFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_junk_scan, container, false);
        scanningText = getResources().getString(R.string.scanning);
        bindViews(rootView);
        return rootView;
    }

    public final void bindViews(View root) {
        radarView = (RadarView) root.findViewById(R.id.rv_junk_scan);
        radarView.start();
        sizeText = (TextView) root.findViewById(R.id.tv_clean_size);
        unitText = (TextView) root.findViewById(R.id.tv_clean_unit);
        pathText = (TextView) root.findViewById(R.id.tv_junk_clean_path);
        ramProgress = root.findViewById(R.id.junk_sort_item_ram_progress);
        ramImage = root.findViewById(R.id.junk_sort_item_ram_image);
        cacheProgress = root.findViewById(R.id.junk_sort_item_cache_progress);
        cacheImage = root.findViewById(R.id.junk_sort_item_cache_image);
        residualProgress = root.findViewById(R.id.junk_sort_item_residual_progress);
        residualImage = root.findViewById(R.id.junk_sort_item_residual_image);
        apkProgress = root.findViewById(R.id.junk_sort_item_apk_progress);
        apkImage = root.findViewById(R.id.junk_sort_item_apk_image);
    }

    public void setSizeParts(String[] parts) {
        // Exactly two parts are expected, a number and then a unit, in the shape
        // SizeFormatter.formatSize returns elsewhere in this package; any other array leaves the
        // readout unchanged.
        if (parts == null || parts.length != 2) {
            return;
        }
        String size = parts[0];
        String unit = parts[1];
        // Concatenating with an empty string shows a null part as the text "null" instead of
        // failing.
        sizeText.setText(""+(size));
        unitText.setText("" + (unit));
    }

    public void setPath(String text) {
        // Null or empty text is ignored, so the last path shown stays on screen.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        pathText.setText(scanningText+text);
    }

    public void setProgressStep(int step) {
        // Each step code swaps one category's spinner for its finished image: 2 cache, 3 apk, 4
        // ram and 6 residual. Code 5 stops the radar instead, and any other value does nothing.
        // Each case only sets visibility, so repeating a step has no further effect.
        switch (step) {
            case 2:
                cacheProgress.setVisibility(View.GONE);
                cacheImage.setVisibility(View.VISIBLE);
                break;
            case 3:
                apkProgress.setVisibility(View.GONE);
                apkImage.setVisibility(View.VISIBLE);
                break;
            case 4:
                ramProgress.setVisibility(View.GONE);
                ramImage.setVisibility(View.VISIBLE);
                break;
            case 5:
                radarView.stop();
                break;
            case 6:
                residualProgress.setVisibility(View.GONE);
                residualImage.setVisibility(View.VISIBLE);
                break;
        }
    }
}
