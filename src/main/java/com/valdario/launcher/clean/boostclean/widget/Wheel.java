/*
 * Places its children evenly on a circle around its centre, starting straight above it and going
 * clockwise. computeGeometry finds the centre on every layout, but it sets the radius and angle
 * step from the largest child only until the first onLayout finishes.
 */
package com.valdario.launcher.clean.boostclean.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class Wheel extends RelativeLayout
{

	public Wheel(Context context)
	{
		this(context, null);
	}

	public Wheel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PointF center;
	public double angleStep;
	public float radius;
	public boolean needsLayout = true;

	public final void computeGeometry()
	{
		center = new PointF();
		center.x = getWidth() / 2;
		center.y = getHeight() / 2;

		if (needsLayout)
		{
			int maxWidth = 0;
			int maxHeight = 0;
			for (int i = 0; i < getChildCount(); i++)
			{
				View child = getChildAt(i);
				if (child.getWidth() > maxWidth)
				{
					maxWidth = child.getWidth();
				}
				if (child.getHeight() > maxHeight)
				{
					maxHeight = child.getHeight();
				}
			}
			// For example, on a 600x400 wheel whose largest child is 80x80, the centre is (300,
			// 200) and the radius is min(260, 160) = 160.
			radius = Math.min(center.x - maxWidth / 2, center.y - maxHeight / 2);
			// With no children this gives Infinity without throwing, and the placement loop does
			// not run.
			angleStep = 2 * Math.PI / getChildCount();
		}
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		computeGeometry();
		// place the children on a circle around the centre
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			// sin and -cos put child 0 directly above the centre and later children clockwise,
			// each radius/2 away from the centre.
			int left = (int) (center.x + Math.sin(i * angleStep) * radius / 2 - child.getWidth() / 2);
			int top = (int) (center.y - Math.cos(i * angleStep) * radius / 2 - child.getHeight() / 2);
			int right = (int) (center.x + Math.sin(i * angleStep) * radius / 2 + child.getWidth() / 2);
			int bottom = (int) (center.y - Math.cos(i * angleStep) * radius / 2 + child.getHeight() / 2);
			child.layout(left, top, right, bottom);
		}
		// Later layouts reuse the first radius and angleStep, even if the size or the child count
		// changes.
		needsLayout = false;
	}


}
