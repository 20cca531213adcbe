/*
 * Runs StartRun with JUnit from a main method, prints each failure's trace, and exits with 0 on
 * success or 1 otherwise.
 */
package start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command: runs StartRun under Robolectric, the Android host here. */
public class StartApp {
    public static void main(String[] args) {
        // Set before the run starts, so Robolectric reads it when it loads.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
