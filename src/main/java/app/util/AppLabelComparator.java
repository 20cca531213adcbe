/*
 * Orders apps by label with the default locale's Collator; the task passed in is stored but
 * compare never reads it.
 */
package app.util;

import com.valdario.launcher.model.App;

import java.text.Collator;
import java.util.Comparator;

public class AppLabelComparator implements Comparator<App> {
    public final AppManager.LoadAppsTask task;

    public AppLabelComparator(AppManager.LoadAppsTask task) {
        this.task = task;
    }

    @Override
    public int compare(App first, App second) {
        return Collator.getInstance().compare(first._label, second._label);
    }
}
