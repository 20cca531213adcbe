/*
 * Back button handler: any click closes the junk result screen through the activity's
 * finishWithAnimation.
 */
package app.cleaner;

import android.view.View;

import com.valdario.launcher.clean.junkclean.JunkResultActivity;

public class JunkResultBackClickListener implements View.OnClickListener {
	public final JunkResultActivity activity;

	public JunkResultBackClickListener(JunkResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithAnimation();
	}
}
