/*
 * One step of the right-edge page scroll, reposting itself every 1000 ms on the owner's handler
 * until that handler is cleared.
 */
package app.dragdrop;

public class RightPageScroller implements Runnable
{
	public final RightEdgeDropTarget owner;

	public RightPageScroller(RightEdgeDropTarget owner) {this.owner = owner;}

	@Override
	public void run() {
		int currentItem = owner.activity.getDesktop().getCurrentItem();
		// With 3 pages, page 0 goes to 1 and then to 2; at the last page, where 2 equals size
		// minus 1, a page is added on the right.
		if (currentItem < owner.activity.getDesktop().getPages().size() - 1) {
			owner.activity.getDesktop().setCurrentItem(currentItem + 1);
		} else if (currentItem == owner.activity.getDesktop().getPages().size() - 1) {
			owner.activity.getDesktop().addPageRight(true);
		}
		owner.handler.postDelayed(this, 1000l);
	}
}
