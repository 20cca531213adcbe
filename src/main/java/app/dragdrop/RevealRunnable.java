/*
 * Closing step of the drawer animation. It fades the drawer indicator out and the desktop in with
 * duration 200, then shows the dock, the search bar and the desktop indicator again, undoing the
 * opening branch of DrawerStateCallback.
 */
package app.dragdrop;

import app.util.DensityUtils;

public class RevealRunnable implements Runnable
{
	public final DrawerStateCallback controller;

	public RevealRunnable(DrawerStateCallback controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		DensityUtils.hideView(200, DrawerStateCallback.getIndicator(controller));
		DensityUtils.showView(200, DrawerStateCallback.getActivity(controller).getDesktop());
		DrawerStateCallback.getActivity(controller).setDockVisible(true);
		DrawerStateCallback.getActivity(controller).setSearchVisible(true);
		DrawerStateCallback.getActivity(controller).setIndicatorVisible(true);
	}
}
