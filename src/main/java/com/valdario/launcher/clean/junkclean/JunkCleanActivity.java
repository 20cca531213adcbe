/*
 * Drives one scan-then-clean cycle. onStart starts a background ScanTask once. Its progress
 * arrives through progressCallback and is posted to the UI thread as ScanItemRunnable and
 * ProgressRunnable. A click collects the qualifying rows, sums their size, sends them to the
 * service and shows the finish fragment. onFinish hands the cleaned size back and opens
 * JunkResultActivity. The static accessors expose the activity's state to code outside it.
 */
package com.valdario.launcher.clean.junkclean;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.valdario.launcher.activity.BaseActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.cleaner.CacheScanManager;
import app.cleaner.ClearTotalRunnable;
import app.cleaner.JunkFinishFragment;
import app.cleaner.JunkManager;
import app.cleaner.JunkScanFragment;
import app.cleaner.ProgressRunnable;
import app.cleaner.ScanItemRunnable;
import app.cleaner.ScanTask;
import app.cleaner.util.SizeFormatter;
import app.launcher.common.cleaner.model.JunkCacheItem;
import app.launcher.common.cleaner.model.JunkGroup;
import app.launcher.common.cleaner.model.JunkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Junk clean screen. The scan (JunkScanFragment) runs first; its groups are shown in fl_content
 * (JunkGroupFragment, by ProgressRunnable); the clean button deletes the checked rows
 * (BackgroundDoSomethingService) while JunkFinishFragment counts them down, and the result screen
 * follows. The size cleaned is returned as "cleansize".
 */
public class JunkCleanActivity extends BaseActivity implements View.OnClickListener, JunkFinishFragment.OnFinishListener {

    /**
     * Scan progress, called from the scanning thread.
     */
    public interface ProgressCallback {
        void onScanPath(String path, long totalSize);

        void onProgress(int step);
    }

    public JunkManager junkManager;
    public JunkScanFragment scanner;
    public List<JunkGroup> junkGroups;
    /**
     * Bytes found so far, written from the scanning thread through onScanPath and shown by
     * updateViews.
     */
    public long totalSize;
    /**
     * Bytes in the rows sent to clean; recomputed on each accepted click and returned as
     * cleansize.
     */
    public long cleanSize;
    /**
     * Set through setResultShown. While false, the scan layout shows and the clean button stays
     * hidden.
     */
    public boolean resultShown;
    /**
     * Keeps onStart from launching a second scan when the activity comes back to the front.
     */
    public boolean scanStarted;
    /**
     * Set when a clean starts and never cleared in this class; it blocks further clicks and keeps
     * the clean button hidden.
     */
    public boolean cleaning;
    public View scanLayout;
    public View contentLayout;
    public View cleanButton;

    /**
     * Both callbacks run on the scanning thread. They only store the size and hand view work to
     * runOnUiThread, because views may be touched only on the main thread.
     */
    public ProgressCallback progressCallback = new ProgressCallback() {
        @Override
        public void onScanPath(String path, long size) {
            totalSize = size;
            runOnUiThread(new ScanItemRunnable(JunkCleanActivity.this, path));
        }

        @Override
        public void onProgress(int step) {
            runOnUiThread(new ProgressRunnable(JunkCleanActivity.this, step));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_junk_clean);
        scanLayout = findViewById(R.id.fl_scan);
        contentLayout = findViewById(R.id.fl_content);
        cleanButton = findViewById(R.id.btn_junk_clean);
        cleanButton.setOnClickListener(this);
        scanner = JunkScanFragment.newInstance();
        // commit only schedules the transaction, so the fragment's views appear later, not on
        // return.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_scan, scanner).commit();
        junkManager = JunkManager.getInstance(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The scan starts once the scan fragment's views exist.
        if (!scanStarted) {
            scanStarted = true;
            runOnUiThread(new ClearTotalRunnable(this));
            // The listener is set before the thread starts, so no early progress call is lost.
            junkManager.setListener(progressCallback);
            new Thread(new ScanTask(new CacheScanManager(junkManager), false)).start();
        }
    }

    @Override
    public void onDestroy() {
        // If another listener has replaced this one since, that listener is left in place.
        if (junkManager.getListener() == progressCallback) {
            junkManager.setListener(null);
        }
        super.onDestroy();
    }

    /**
     * Clean: the checked rows go to the service and to the finish animation.
     */
    @Override
    public void onClick(View v) {
        // Ignored while a clean runs, or before the scan has produced any groups.
        if (cleaning || junkGroups == null) {
            return;
        }
        ArrayList<JunkItem> items = new ArrayList<JunkItem>();
        cleanSize = 0;
        for (JunkGroup group : junkGroups) {
            for (JunkItem item : group.getChildren()) {
                // Only rows whose getType() is 1 and that are not JunkCacheItem are taken, and the
                // size is summed from the same rows. For example, two such rows of 3 MB and 2 MB
                // give a cleanSize of 5 MB.
                if (item.getType() == 1 && !(item instanceof JunkCacheItem)) {
                    items.add(item);
                    cleanSize += item.size;
                }
            }
        }
        cleaning = true;
        // The manager's flag is set before the service starts, and the service clears it when its
        // work ends.
        junkManager.setCleaning(true);
        BackgroundDoSomethingService.clean(this, items);
        JunkFinishFragment finishFragment = JunkFinishFragment.newInstance();
        // The finish fragment gets the same list and total as the service, so its count-down
        // covers exactly the rows being deleted.
        finishFragment.setData(items, cleanSize);
        finishFragment.setOnFinishListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, finishFragment).commit();
        // With cleaning now true, updateViews hides the clean button.
        updateViews(this);
    }

    @Override
    public void onFinish() {
        // The size is set as this activity's result for its caller and also passed to
        // JunkResultActivity. Then this screen finishes, so going back skips it.
        Intent data = new Intent();
        data.putExtra("cleansize", cleanSize);
        setResult(RESULT_OK, data);
        Intent result = new Intent(this, JunkResultActivity.class);
        result.putExtra("cleansize", cleanSize);
        startActivity(result);
        finish();
    }

    public static void setTotalSize(JunkCleanActivity activity, long size) {
        activity.totalSize = size;
    }

    /**
     * The scan fragment, once its views exist.
     */
    public static JunkScanFragment getScanner(JunkCleanActivity activity) {
        JunkScanFragment scanner = activity.scanner;
        // A fragment without a view, because it is not yet created or is already destroyed, counts
        // as absent, so callers skip the UI update.
        return scanner != null && scanner.getView() != null ? scanner : null;
    }

    public static void updateViews(JunkCleanActivity activity) {
        JunkScanFragment scanner = getScanner(activity);
        if (scanner != null) {
            scanner.setSizeParts(SizeFormatter.formatSize(activity.totalSize));
        }
        // Before the result is shown only the scan layout is visible. After it, the clean button
        // shows until a clean starts.
        activity.scanLayout.setVisibility(activity.resultShown ? View.GONE : View.VISIBLE);
        activity.cleanButton.setVisibility(activity.resultShown && !activity.cleaning ? View.VISIBLE : View.GONE);
    }

    public static void setJunkGroups(JunkCleanActivity activity, List<JunkGroup> groups) {
        activity.junkGroups = groups;
    }

    public static List<JunkGroup> getJunkGroups(JunkCleanActivity activity) {
        return activity.junkGroups;
    }

    public static JunkManager getJunkSource(JunkCleanActivity activity) {
        return activity.junkManager;
    }

    public static void setResultShown(JunkCleanActivity activity, boolean shown) {
        activity.resultShown = shown;
    }

    public static View getContentLayout(JunkCleanActivity activity) {
        return activity.contentLayout;
    }
}
