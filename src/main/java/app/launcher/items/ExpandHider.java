/*
 * Runnable that collapses a widget's four resize buttons together: when it runs, it scales each
 * button to zero, and their click listeners then stop acting until the buttons are back at full
 * scale.
 */
package app.launcher.items;

import android.view.View;

/**
 * Hides the four widget resize buttons by scaling them to 0; the resize listeners ignore a button
 * below full scale.
 */
public class ExpandHider implements Runnable {
    public final View[] buttons;

    public ExpandHider(View vertExpand, View horiExpand, View vertLess, View horiLess) {
        this.buttons = new View[]{vertExpand, horiExpand, vertLess, horiLess};
    }

    @Override
    public void run() {
        for (View button : buttons) {
            button.animate().scaleX(0).scaleY(0);
        }
    }
}
