/*
 * Applies one scan progress step to the junk clean activity and updates the scan fragment if one
 * exists. Step 5 ends the scan: the groups are pulled from the junk source. If there are groups, a
 * result fragment replaces the content. If there are none, the total is set to zero and onFinish
 * is called. Every run ends by refreshing the activity's views.
 */
package app.cleaner;

import androidx.fragment.app.FragmentTransaction;

import android.util.Log;
import android.view.View;

import com.valdario.launcher.clean.junkclean.JunkCleanActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

public class ProgressRunnable implements Runnable {

    public final JunkCleanActivity activity;
    public final int progress;

    public ProgressRunnable(JunkCleanActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        JunkScanFragment scanner = JunkCleanActivity.getScanner(activity);
        if (scanner != null) {
            scanner.setProgressStep(this.progress);
        }
        // Step 5 is the final step; any other value only moves the progress display.
        if (this.progress == 5) {
            JunkCleanActivity.setJunkGroups(activity, JunkCleanActivity.getJunkSource(activity).getGroups());
            if (JunkCleanActivity.getJunkGroups(activity) == null
                    || JunkCleanActivity.getJunkGroups(activity).size() == 0)
            {
                JunkCleanActivity.setTotalSize(activity, 0L);
                // A scan with no rows left the screen on the scan with no way on; it goes on to
                // the result, as a clean does, with nothing cleaned.
                activity.onFinish();
            } else {
                JunkGroupFragment resultFragment = JunkGroupFragment.newInstance();
                long dataSize = JunkCleanActivity.getJunkSource(activity).getDataSize();
                Log.d("SilverActivity", "dataSize:" + dataSize);
                // The result fragment gets its groups and the data size reported by the junk
                // source before the transaction swaps it into the content frame.
                resultFragment.setGroups(JunkCleanActivity.getJunkGroups(activity));
                resultFragment.setTotalSize(dataSize);
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fl_content, resultFragment);
                ft.commit();
                // The result flag and the visible content layout are set only on this path, not
                // when the scan found nothing.
                JunkCleanActivity.setResultShown(activity, true);
                JunkCleanActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
            }
        }

        JunkCleanActivity.updateViews(activity);
    }
}
