/*
 * Checks three cleaner rules under Robolectric: how a junk group sums its checked rows and reports
 * its check state through JunkExpandableAdapter, how SizeFormatter splits byte counts into a value
 * and a unit, and which running apps JunkUtils.killBackgroundApps picks. The kill test sets up
 * installed packages, running processes and the default input method in the shadow services, then
 * calls the method twice with the shared ConfigManager flag flipped, so the flag is put back at
 * the end for later tests.
 */
package app.cleaner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.cleaner.util.SizeFormatter;
import app.launcher.common.cleaner.model.AppCleanItem;
import app.launcher.common.cleaner.model.JunkCacheItem;
import app.launcher.common.cleaner.model.JunkGroup;
import app.launcher.common.cleaner.model.JunkItem;
import app.launcher.common.cleaner.model.JunkOtherItem;
import app.launcher.common.cleaner.model.JunkPackageItem;

@RunWith(RobolectricTestRunner.class)
public class CleanerRulesTest {

    /**
     * Sets size and type on the given row and returns the same object, so rows can be built
     * inline; type 1 marks a checked row and 0 an unchecked one in these tests.
     */
    static <T extends JunkItem> T item(T item, long size, int type) {
        item.size = size;
        item.type = type;
        return item;
    }

    /**
     * A group counts its checked rows only; the cache rows opened under a package row are not
     * counted twice. The group state is 1 all checked, 0 none, 2 mixed.
     */
    @Test
    public void groupTotalsFollowTheCheckedRows() {
        JunkGroup group = new JunkGroup("g");
        JunkPackageItem pkg = item(new JunkPackageItem(), 300, 1);
        pkg.cacheItems.add(item(new JunkCacheItem(), 200, 0));
        pkg.cacheItems.add(item(new JunkCacheItem(), 100, 0));
        JunkOtherItem apk = item(new JunkOtherItem(), 4000, 1);
        group.children.addAll(Arrays.asList(item(new AppCleanItem(), 1000, 1), pkg, apk));
        // Inserting the two cache rows at index 2 places them right after the package row, as an
        // opened package shows them, and before the apk row.
        group.children.addAll(2, pkg.cacheItems);
        JunkExpandableAdapter adapter = new JunkExpandableAdapter(org.robolectric.Robolectric.buildActivity(android.app.Activity.class).create().get(), Collections.singletonList(group));

        // Checked rows only: 1000 + 300 + 4000 = 5300; the cache rows, 200 and 100, are unchecked
        // and add nothing.
        assertEquals(5300, group.getSize());
        apk.type = 0;
        // Unchecking the apk row drops it: 1000 + 300 = 1300.
        assertEquals(1300, group.getSize());
        group.children.removeAll(pkg.cacheItems);
        // With the cache rows gone, two checked rows and the unchecked apk row give the mixed
        // state 2.
        assertEquals(2, adapter.getGroupState(group));
        for (JunkItem child : group.children) {
            child.type = 0;
        }
        assertEquals(0, group.getSize());
        assertEquals(0, adapter.getGroupState(group));
        for (JunkItem child : group.children) {
            child.type = 1;
        }
        assertEquals(1, adapter.getGroupState(group));
    }

    /** Sizes are shown as a value and a unit of 1024 steps, one decimal above bytes. */
    @Test
    public void sizesAreFormattedAsValueAndUnit() {
        assertArrayEquals(new String[]{"0", "B"}, SizeFormatter.formatSize(0));
        assertArrayEquals(new String[]{"1023", "B"}, SizeFormatter.formatSize(1023));
        // 1536 / 1024 = 1.5, so bytes give way to KB, shown with one decimal.
        assertArrayEquals(new String[]{"1.5", "KB"}, SizeFormatter.formatSize(1536));
        // 5L << 30 is 5 × 1024³ bytes, three 1024 steps up, hence 5.0 GB.
        assertArrayEquals(new String[]{"5.0", "GB"}, SizeFormatter.formatSize(5L << 30));
        // 5L << 19 is 2.5 × 1024² bytes; format joins value and unit with no space.
        assertEquals("2.5MB", SizeFormatter.format(5L << 19));
    }

    /**
     * Only checked, running user apps are killed: system apps, this app, processes not named after
     * a package, unchecked apps and the default input method are spared; an updated system app
     * counts as a user app.
     */
    @Test
    public void onlyCheckedUserAppsAreKilled() {
        Context ctx = RuntimeEnvironment.getApplication();
        String[] pkgs = {"com.example.user", "com.example.unchecked", "com.example.system", "com.example.updated", "com.example.ime"};
        int[] flags = {0, 0, ApplicationInfo.FLAG_SYSTEM, ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, 0};
        List<JunkItem> items = new ArrayList<JunkItem>();
        List<ActivityManager.RunningAppProcessInfo> procs = new ArrayList<ActivityManager.RunningAppProcessInfo>();
        for (int i = 0; i < pkgs.length; i++) {
            ApplicationInfo app = new ApplicationInfo();
            app.packageName = pkgs[i];
            // Each package gets a distinct uid; the matching cleaner row is given the same uid
            // below, its only tie to the package in this test.
            app.uid = 10200 + i;
            app.flags = flags[i];
            PackageInfo info = new PackageInfo();
            info.packageName = pkgs[i];
            info.applicationInfo = app;
            shadowOf(ctx.getPackageManager()).installPackage(info);
            // Only index 1, the unchecked package, gets type 0.
            AppCleanItem item = item(new AppCleanItem(), 1, i == 1 ? 0 : 1);
            item.appInfo.uid = app.uid;
            items.add(item);
            procs.add(new ActivityManager.RunningAppProcessInfo(pkgs[i], 100 + i, new String[]{pkgs[i]}));
        }
        // A second process of the user app whose name carries a suffix, so it is not named after a
        // package and must be spared.
        procs.add(new ActivityManager.RunningAppProcessInfo("com.example.user:remote", 120, new String[]{"com.example.user"}));
        // This app's own process, which must not appear in the result.
        procs.add(new ActivityManager.RunningAppProcessInfo(ctx.getPackageName(), 121, new String[]{ctx.getPackageName()}));
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(procs);
        InputMethodInfo ime = new InputMethodInfo("com.example.ime", "com.example.ime.Keyboard", "Keyboard", null);
        shadowOf((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(Collections.singletonList(ime));
        // Makes the IME package the default input method, the one the keepInputMethod flag spares.
        Settings.Secure.putString(ctx.getContentResolver(), "default_input_method", ime.getId());

        ConfigManager.getInstance().keepInputMethod = true;
        // With the flag on, only the checked user app and the updated system app are killed; the
        // plain system app, the unchecked app and the default IME stay.
        assertEquals(Arrays.asList("com.example.user", "com.example.updated"), JunkUtils.killBackgroundApps(ctx, items));
        ConfigManager.getInstance().keepInputMethod = false;
        // With the flag off, the default IME is killed as well and comes last, in package order.
        assertEquals(Arrays.asList("com.example.user", "com.example.updated", "com.example.ime"), JunkUtils.killBackgroundApps(ctx, items));
        // ConfigManager is a process-wide singleton, so the flag is put back on for the tests that
        // follow.
        ConfigManager.getInstance().keepInputMethod = true;
    }
}
