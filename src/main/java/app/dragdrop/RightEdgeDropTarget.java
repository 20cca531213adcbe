/*
 * Drop zone on the right screen edge that turns desktop pages forward while an item is held over
 * it. Entering starts RightPageScroller on the shared handler, and leaving or cancelling clears
 * that handler. The edge view's alpha shows the state: 0.9 during moves, 0.5 on enter and leave,
 * and 0 on cancel. Drops are accepted and ignored.
 */
package app.dragdrop;

import android.graphics.PointF;
import android.os.Handler;
import android.view.View;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.model.Item;

import app.listener.DragHandler;
import app.util.LaunchSource;

public class RightEdgeDropTarget implements DragHandler
{
	public final DropTargetRegistrar host;
	public final HomeActivity activity;
	public final Handler handler;
	public final View view;
	/**
	 * Built once in the constructor and reposted on each entry.
	 */
	public Runnable scrollRunnable;

	public RightEdgeDropTarget(DropTargetRegistrar host,
														 HomeActivity activity,
														 Handler handler,
														 View edgeTarget) {
		this.host = host;
		this.activity = activity;
		this.handler = handler;
		this.view = edgeTarget;
		this.scrollRunnable = new RightPageScroller(this);
	}

	@Override
	public void onDragStart(LaunchSource source, PointF point) {}

	@Override
	public void onDragMove(LaunchSource source, PointF point) {
		view.animate().alpha(0.9f);
	}

	@Override
	public void onDragEnter(LaunchSource source, PointF point) {
		// Clears any queued chain first, so repeated entries never stack two scrollers.
		handler.removeCallbacksAndMessages(null);
		// One scroll chain per stay over the edge: it turns a page now and every second after,
		// until the drag leaves the edge or ends.
		handler.post(scrollRunnable);
		view.animate().alpha(0.5f);
	}

	@Override
	public void onDragLeave(LaunchSource source, PointF point) {
		handler.removeCallbacksAndMessages(null);
		view.animate().alpha(0.5f);
	}

	@Override
	public void onCancel() {
		handler.removeCallbacksAndMessages(null);
		// Cancel hides the edge completely, while leave keeps it at half alpha.
		view.animate().alpha(0f);
	}

	@Override
	public boolean canDrop(LaunchSource source, PointF point, boolean accept) {
		return true;
	}

	@Override
	public void onDropItem(LaunchSource source, PointF point, Item item) {}

	@Override
	public View getView() {return view;}
}
