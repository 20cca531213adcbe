package app.cleaner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.launcher.common.cleaner.model.CacheTarget;
import app.launcher.common.cleaner.model.JunkGroup;

import com.valdario.launcher.clean.junkclean.JunkCleanActivity;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Global junk data manager
 */
public class JunkManager extends BaseJunkManager {

    /**
     * Volatile so the double-checked read in getInstance never sees a partly built instance from
     * another thread.
     */
    public static volatile JunkManager instance;
    public Context context;

    public Handler handler;

    public CacheHelper cacheHelper;

    /**
     * Junk groups found by the scan.
     */
    public List<JunkGroup> groups;

    /**
     * Total size of the junk data.
     */
    public long dataSize;

    public JunkCleanActivity.ProgressCallback listener;

    public boolean cleaning;

    public int mode;

    public JunkManager(Context applicationContext) {
        this.mode = 2;
        // Bound to the main looper, so messages sent through this handler run on the UI thread
        // whichever thread sends them.
        this.handler = new PrefMessageHandler(this, Looper.getMainLooper());
        this.cleaning = false;
        // Holds only the application context, so the long-lived singleton never keeps an Activity
        // alive.
        this.context = applicationContext.getApplicationContext();
        this.cacheHelper = new CacheHelper(context, handler);
    }

    public static Context getContext(JunkManager manager) {
        return manager.context;
    }

    public static void resetGroups(JunkManager manager) {
        manager.clearGroups();
    }

    public ConcurrentHashMap<String, CacheTarget> getCaches() {
        return cacheHelper.getCaches();
    }

    public List<JunkGroup> getGroups() {
        return groups;
    }

    public long getDataSize() {
        return dataSize;
    }

    public ConcurrentHashMap<String, CacheTarget> getOtherCaches() {
        return cacheHelper.getOtherCaches();
    }

    public boolean isCleaning() {
        return cleaning;
    }

    /**
     * Get singleton instance
     */
    public static JunkManager getInstance(Context context) {
        // The outer check skips locking once the instance exists. The inner check stops two racing
        // threads from each building one. Only the first caller's context is ever used.
        if (instance == null) {
            synchronized (JunkManager.class) {
                if (instance == null) {
                    instance = new JunkManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Get registered progress listener.
     */
    public JunkCleanActivity.ProgressCallback getListener() {
        return listener;
    }

    /**
     * Mark that we are cleaning.
     */
    public void setCleaning(boolean cleaning) {
        this.cleaning = cleaning;
    }

    public void setDataSize(long size) {
        this.dataSize = size;
    }

    /**
     * Set junk groups and post a delayed task after 6 seconds.
     */
    public void setGroups(List<JunkGroup> groups) {
        this.groups = groups;

        // Handler() binds to the calling thread's looper, so setGroups must run on a looper thread
        // or it throws. ClearGroupsRunnable runs 6000 ms later on that thread.
        new Handler().postDelayed(new ClearGroupsRunnable(this), 6000);
    }

    /**
     * Reset our group storage.
     */
    public final void clearGroups() {
        groups = null;
    }

    /**
     * Set progress change callback listener
     */
    public void setListener(JunkCleanActivity.ProgressCallback listener) {
        this.listener = listener;
    }

}
