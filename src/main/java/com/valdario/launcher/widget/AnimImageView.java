/*
 * ImageView that plays its background as a frame animation. Both constructors and both background
 * setters call startBackgroundAnimation, so a newly assigned background starts right away.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AnimImageView extends ImageView {

	public AnimImageView(Context context) {
		super(context);
		startBackgroundAnimation();
	}

	public void startBackgroundAnimation() {
		// Any non-null background must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		AnimationDrawable d = (AnimationDrawable) getBackground();
		// A null background, such as a view without one, is skipped.
		if (d != null)
			d.start();
	}

	@Override
	public void setBackground(Drawable background) {
		super.setBackground(background);
		startBackgroundAnimation();
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		super.setBackgroundDrawable(background);
		startBackgroundAnimation();
	}

	public AnimImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A background declared in layout XML is applied by the superclass constructor, so it is
		// started here.
		startBackgroundAnimation();
	}

}
