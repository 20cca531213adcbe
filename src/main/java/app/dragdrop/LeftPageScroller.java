/*
 * One step of the left-edge page scroll. It reposts itself every 1000 ms on the owner's handler
 * and stops only when that handler is cleared.
 */
package app.dragdrop;

public class LeftPageScroller implements Runnable
{
	public final LeftEdgeDropTarget owner;

	public LeftPageScroller(LeftEdgeDropTarget owner) {this.owner = owner;}

	@Override
	public void run() {
		int currentItem = owner.activity.getDesktop().getCurrentItem();
		// From page 2 it goes to 1 and then 0; at page 0 it adds a new page on the left instead.
		if (currentItem > 0) {
			owner.activity.getDesktop().setCurrentItem(currentItem - 1);
		} else if (currentItem == 0) {
			owner.activity.getDesktop().addPageLeft(true);
		}
		owner.handler.postDelayed(this, 1000l);
	}
}
