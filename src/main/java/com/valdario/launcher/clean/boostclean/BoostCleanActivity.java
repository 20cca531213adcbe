/*
 * Runs a full-screen boost screen. onCreate reads the optional "fromleft" extra, builds the
 * presenter, collects the boost icon, the wheel and ten clean icons, and records total memory.
 * onResume starts a rotation on the boost icon while shouldAnimate is set. CleanCallback results
 * are handed to runnables that run on the UI thread, and icons are sent to the screen centre
 * through delayed posts. The static accessors read or set an instance's fields for code that holds
 * the activity, such as the helpers built with this.
 */
package com.valdario.launcher.clean.boostclean;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.valdario.launcher.activity.BaseActivity;
import com.valdario.launcher.clean.boostclean.widget.Wheel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.boost.anim.CleanAnimationListener;
import app.boost.anim.CleanCallback;
import app.boost.anim.CleanHandler;
import app.boost.anim.ActivityIconFlyRunnable;
import app.boost.anim.FinishCheckRunnable;
import app.boost.anim.IconAnimationStarter;
import app.boost.anim.util.CleanPresenter;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.MemoryUtils;

import java.util.ArrayList;

public class BoostCleanActivity extends BaseActivity implements CleanCallback
{
	/**
	 * Created in the constructor with this activity, so it already exists before onCreate runs.
	 */
	public Handler handler;
	public ImageView boostIcon;
	public ArrayList<ImageView> cleanIcons;
	public Wheel wheel;
	/**
	 * Starts true; onResume starts the rotation only while it is true, and setShouldAnimate can
	 * change it from outside.
	 */
	public boolean shouldAnimate = true;
	/**
	 * Holds the last size passed to onMemoryCleaned; getSizeToClean reads it back.
	 */
	public long sizeToClean;
	public long totalSize;
	public Animation rotateAnimation;
	/**
	 * Stays false unless the launching intent carries a "fromleft" extra.
	 */
	public boolean fromLeft = false;

	public CleanPresenter presenter;

	public BoostCleanActivity()
	{

		handler = new CleanHandler(BoostCleanActivity.this);
	}

	/**
	 * Must run after setContentView, because every lookup searches the inflated layout. The add
	 * order makes index 0 iv_clean1 and index 9 iv_clean10.
	 */
	public final void initViews()
	{
		boostIcon = (ImageView) findViewById(R.id.iv_boost2);
		wheel = (Wheel) findViewById(R.id.clean_wheel);

		cleanIcons = new ArrayList<ImageView>();
		ImageView clean1 = (ImageView) findViewById(R.id.iv_clean1);
		ImageView clean2 = (ImageView) findViewById(R.id.iv_clean2);
		ImageView clean3 = (ImageView) findViewById(R.id.iv_clean3);
		ImageView clean4 = (ImageView) findViewById(R.id.iv_clean4);
		ImageView clean5 = (ImageView) findViewById(R.id.iv_clean5);
		ImageView clean6 = (ImageView) findViewById(R.id.iv_clean6);
		ImageView clean7 = (ImageView) findViewById(R.id.iv_clean7);
		ImageView clean8 = (ImageView) findViewById(R.id.iv_clean8);
		ImageView clean9 = (ImageView) findViewById(R.id.iv_clean9);
		ImageView clean10 = (ImageView) findViewById(R.id.iv_clean10);

		cleanIcons.add(clean1);
		cleanIcons.add(clean2);
		cleanIcons.add(clean3);
		cleanIcons.add(clean4);
		cleanIcons.add(clean5);
		cleanIcons.add(clean6);
		cleanIcons.add(clean7);
		cleanIcons.add(clean8);
		cleanIcons.add(clean9);
		cleanIcons.add(clean10);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_boost_clean);

		// getExtras returns null when the intent has no extras, so it is checked before
		// containsKey.
		Bundle extrasBundle = getIntent().getExtras();
		if (extrasBundle != null && extrasBundle.containsKey("fromleft"))
		{
			fromLeft = extrasBundle.getBoolean("fromleft");
		}
		presenter = new CleanPresenter(this);
		initViews();
		totalSize = MemoryUtils.getTotalMemory(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (shouldAnimate)
		{
			// The animation is loaded again on each resume that passes the check, and the listener
			// is given the activity itself.
			rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.clean_rotation);
			rotateAnimation.setAnimationListener(new CleanAnimationListener(this));
			boostIcon.setAnimation(rotateAnimation);
			rotateAnimation.start();
		}
	}

	@Override
	public void onStatus(String status)
	{
		Logger.error("Boost clean content" + status);
	}

	@Override
	public void onScanDone(boolean success)
	{
	}

	@Override
	public void onMemoryCleaned(long size)
	{
		// The size is stored before the starter is queued, so it is already set when the starter
		// runs. runOnUiThread runs the starter at once when called on the UI thread and posts it
		// otherwise.
		sizeToClean = size;
		runOnUiThread(new IconAnimationStarter(this));
	}

	@Override
	public void onCleanFinished(boolean success)
	{
		// Like onMemoryCleaned, this moves the follow-up work onto the UI thread.
		BoostCleanActivity.this.runOnUiThread(new FinishCheckRunnable(this));
	}

	public void animateIconToCenter(ImageView cleanIcon, int offset, boolean startedFromRight)
	{
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		// This is the shift from the icon's current x to the screen centre. For example, with
		// width 1080, icon x 100 and measured width 120, the result is -100 - 60 + 540 = 380. The
		// halves use integer division.
		float xCoord = -cleanIcon.getX() - cleanIcon.getMeasuredWidth() / 2 + width / 2;
		float yCoord;
		// with a navigation bar the reported height excludes it, so add it back before centring
		if (DensityUtils.hasNavigationBar(wm))
		{
			// For example, with height 1920, a bar of 144, icon y 200 and height 120, the result
			// is -200 - 60 + 2064 / 2 = 772.
			yCoord = -cleanIcon.getY() - cleanIcon.getMeasuredHeight() / 2 + (height + DensityUtils.getNavigationBarHeight(this)) / 2;
		} else
		{
			yCoord = -cleanIcon.getY() - cleanIcon.getMeasuredHeight() / 2 + height / 2;
		}
		animateIconTo(cleanIcon, offset, xCoord, yCoord, startedFromRight);
	}

	public final void animateIconTo(final ImageView cleanIcon, int offset, final float xCoord, final float yCoord, final boolean startedFromRight)
	{
		// offset is the delay in milliseconds before the fly runnable runs, so callers can stagger
		// icons by giving each one a different offset.
		mHandler.postDelayed(new ActivityIconFlyRunnable(this, cleanIcon, startedFromRight, xCoord, yCoord), offset);
	}

	public static boolean isShouldAnimate(BoostCleanActivity activity)
	{
		return activity.shouldAnimate;
	}

	public static boolean setShouldAnimate(BoostCleanActivity instance, boolean animateRotation)
	{
		// Returns the value it has just assigned.
		return instance.shouldAnimate = animateRotation;
	}

	public static CleanPresenter getPresenter(BoostCleanActivity instance)
	{
		return instance.presenter;
	}

	public static Handler getHandler(BoostCleanActivity instance)
	{
		return instance.handler;
	}

	public static Wheel getWheel(BoostCleanActivity instance)
	{
		return instance.wheel;
	}

	public static boolean isFromLeft(BoostCleanActivity instance)
	{
		return instance.fromLeft;
	}

	public static long getSizeToClean(BoostCleanActivity instance)
	{
		return instance.sizeToClean;
	}

	/**
	 * Returns the list as a raw ArrayList, so callers must cast the items to ImageView.
	 */
	public static ArrayList getCleanIcons(BoostCleanActivity instance)
	{
		return instance.cleanIcons;
	}

	public static ImageView getBoostIcon(BoostCleanActivity instance)
	{
		return instance.boostIcon;
	}

}
