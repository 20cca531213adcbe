/*
 * Creates the four drop targets of the home screen (left edge, right edge, desktop and dock) and
 * registers each with the item option view.
 */
package app.dragdrop;

import android.os.Handler;
import android.view.View;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.widget.ItemOptionView;

public class DropTargetRegistrar {

    public void registerDropTargets(HomeActivity activity,
                                    View edgeLeft,
                                    View edgeRight,
                                    ItemOptionView itemOption) {
        // Both edge targets share this one Handler, so either edge's
        // removeCallbacksAndMessages(null) also stops a scroll chain the other has queued. The
        // no-argument constructor binds it to the calling thread's Looper.
        Handler handler = new Handler();

        itemOption.registerDropTarget(new LeftEdgeDropTarget(
                this, activity, handler, edgeLeft));

        itemOption.registerDropTarget(new RightEdgeDropTarget(
                this, activity, handler, edgeRight));

        itemOption.registerDropTarget(new DesktopDropTarget(
                this, activity, itemOption));

        itemOption.registerDropTarget(new DockDropTarget(
                this, activity, itemOption));
    }
}
