/*
 * Drives the launcher's start flow in Robolectric. Before each test, StandInServer's address
 * becomes the API base URL, Host gets a fresh process and two apps are installed; after each test
 * the server is stopped. The test follows started intents from Splash to Load to Home. It then
 * checks that the first desktop page and the dock hold as many views as desktopItemStore reports
 * for page 0. Finally it launches again to show that a second start no longer passes through Load.
 */
package com.valdario.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valdario.launcher.widget.CellContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.iconlist.request.ApiUrls;
import app.util.DockArea;
import start.Host;
import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void startServer() throws Exception {
        // The base URL is set before any activity starts, so every request made during the flow
        // goes to StandInServer.
        ApiUrls.setBaseUrl(StandInServer.start());
        Host.freshProcess();
        Host.installApp("com.example.mail", "Mail");
        Host.installApp("com.example.notes", "Notes");
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /**
     * A fresh install goes Splash, Load, Home, and Home shows the items Load placed; a second start
     * goes straight from Splash to Home.
     */
    @Test
    public void firstStartLoadsTheDesktopAndSecondStartGoesHome() throws Exception {
        Activity splash = Host.launch();
        assertTrue(splash instanceof SplashActivity);
        Intent next = Host.nextStarted(15000);
        assertEquals(LoadActivity.class.getName(), next.getComponent().getClassName());
        Host.start(next);
        next = Host.nextStarted(15000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = (HomeActivity) Host.start(next);
        Host.nextStarted(500);

        CellContainer firstPage = home.getDesktop().getPages().get(0);
        // The first page must show exactly the items the store holds for page 0 on the desktop.
        // Here that count is 9, and the second page holds 1.
        assertEquals(HomeActivity.desktopItemStore.getItems(0, DockArea.Desktop).size(), firstPage.getChildCount());
        assertEquals(9, firstPage.getChildCount());
        assertEquals(1, home.getDesktop().getPages().get(1).getChildCount());
        int dockItems = HomeActivity.desktopItemStore.getItems(0, DockArea.Dock).size();
        // The dock must hold at least 3 items, and its view count must equal the store's count for
        // the dock area.
        assertTrue(dockItems >= 3);
        assertEquals(dockItems, home.getDock().getChildCount());

        // Home has already run once, so a new launch from Splash starts HomeActivity directly and
        // Load is never seen.
        splash = Host.launch();
        next = Host.nextStarted(15000);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
