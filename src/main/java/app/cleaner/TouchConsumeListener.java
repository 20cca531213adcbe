/*
 * A touch listener that consumes every touch by returning true, so its view passes no touch on.
 */
package app.cleaner;

import android.view.MotionEvent;
import android.view.View;

public class TouchConsumeListener implements View.OnTouchListener {

    public final JunkFinishFragment fragment;

    public TouchConsumeListener(JunkFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
