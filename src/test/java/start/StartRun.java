/*
 * Starts StandInServer, points ApiUrls at it, installs three apps for the launcher to find, and
 * then walks the chain of started activities. For each screen it waits up to 15 seconds for the
 * next start, then prints the texts and draws the screen. The walk stops when no start comes or
 * after five screens. The server's recorded events are printed before the server is stopped.
 */
package start;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.iconlist.request.ApiUrls;
import stubs.server.StandInServer;

/**
 * The start command's run (not a test: StartApp runs it): the stand-in server, three installed apps
 * (Mail, Camera, Notes), then the launcher activity and each activity it starts, with each screen
 * printed and drawn, and last the events the stand-in server recorded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void start() throws Exception {
        ApiUrls.setBaseUrl(StandInServer.start());
        System.out.println("stand-in server: " + ApiUrls.baseUrl);
        Host.installApp("com.example.mail", "Mail");
        Host.installApp("com.example.camera", "Camera");
        Host.installApp("com.example.notes", "Notes");
        Activity screen = Host.launch();
        for (int i = 1; screen != null; i++) {
            // The wait comes before the screen is read, so the texts and the PNG show the screen
            // as it is after up to 15 seconds of running.
            Intent next = Host.nextStarted(15000);
            System.out.println("screen " + i + ": " + screen.getClass().getName());
            System.out.println("  texts: " + Host.texts(screen.getWindow().getDecorView()));
            System.out.println("  png: " + Host.screenshot(screen, i + "-" + screen.getClass().getSimpleName()));
            // i >= 5 caps the walk at five screens even if the app keeps starting new activities.
            screen = next == null || i >= 5 ? null : Host.start(next);
        }
        System.out.println("events the stand-in server recorded: " + StandInServer.events.size());
        for (String event : StandInServer.events) {
            System.out.println("  " + event);
        }
        StandInServer.stop();
    }
}
