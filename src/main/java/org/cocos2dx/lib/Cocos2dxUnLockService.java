/*
 * Shows a full-screen system-error-type overlay window that holds a cocos2d-x GL surface view and
 * an edit text. init builds the view tree and renderer once, then recreates the window params and
 * adds the hidden layout to the WindowManager. Visibility changes of that layout drive onPause and
 * onResume. hasAddToWM records whether the layout is attached, so removal happens at most once.
 * Any failure while adding calls the subclass's onErrorAddView.
 */
package org.cocos2dx.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;

public abstract class Cocos2dxUnLockService extends BaseUnlockService {

	public FrameLayout framelayout;
	public WindowManager wm;
	public LayoutParams wmParams;
	/**
	 * True from a successful wm.addView in init until removeDetachedView runs; it guards
	 * removeView so it only acts on an attached layout.
	 */
	public boolean hasAddToWM = false;

	public BroadcastReceiver incomingSMSReceiver = null;
	public BroadcastReceiver phoneStatReceiver = null;

	public Cocos2dxRenderer _renderer;
	
	public abstract void onErrorAddView();
	public abstract void havePhoneCall();

	/**
	 * A second call is a no-op because the flag is cleared after removal.
	 */
	public void removeDetachedView() {
		if (hasAddToWM) {
			wm.removeView(framelayout);
			hasAddToWM = false;
		}
	}

	public FrameLayout getUnlockView() {
		return framelayout;
	}

	public WindowManager getUnlockWindowManager() {
		return wm;
	}

	/**
	 * Does nothing before init has built the renderer, since _renderer is still null then.
	 */
	@Override
	public final void handleOnExit() {
		if (_renderer != null) {
			_renderer.handleOnExit();
		}
	}
	
	@Override
	public final void init(Cocos2dxGLSurfaceView view) {
		try {
			// The view tree and renderer are built only on the first call. Later calls reuse
			// framelayout, take it out of the window if it is still there, and only rebuild the
			// window params before adding it again.
			if (framelayout == null) {
				ViewGroup.LayoutParams framelayout_params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);

				framelayout = new FrameLayout(this) {
					@Override
					public void onVisibilityChanged(View changedView,
							int visibility) {
						super.onVisibilityChanged(changedView, visibility);
						// Any state other than VISIBLE, whether INVISIBLE or GONE, counts as
						// background and pauses.
						if (visibility != View.VISIBLE) {
							// 解锁界面处于后台
							// 暂停操作
							Log.i("kentson", "framelayout-pause");
							Cocos2dxUnLockService.this.onPause();
						} else {
							// 解锁界面处于前台
							// 恢复操作
							Log.i("kentson", "framelayout-resume");
							Cocos2dxUnLockService.this.onResume();
						}
					}
				};
				framelayout.setLayoutParams(framelayout_params);

				ViewGroup.LayoutParams edittext_layout_params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				Cocos2dxEditText edittext = new Cocos2dxEditText(this);
				edittext.setLayoutParams(edittext_layout_params);
				framelayout.addView(edittext);
				// The edit text is added first, so the GL view is drawn above it in the
				// FrameLayout.
				framelayout.addView(view);

				if (BaseUnlockService.isAndroidEmulator()) {
					// Requests RGBA 8 bits each, a 16-bit depth buffer and no stencil.
					view.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
				}
				_renderer = new Cocos2dxRenderer(isMakeBackgroundTransparent());
				// The renderer's native callbacks are delivered to this service.
				_renderer.setOnNativeCallbackListener(this);

				view.setCocos2dxRenderer(_renderer);
				view.setCocos2dxEditText(edittext);
			}

			// Re-adding a view that is already attached makes WindowManager throw, so it is
			// detached first.
			removeDetachedView();
			// 获取WindowManager
			wm = (WindowManager) getApplicationContext().getSystemService(
					Context.WINDOW_SERVICE);
			wmParams = new LayoutParams();
			
			
			//设置window type   
			wmParams.gravity = Gravity.LEFT | Gravity.TOP;
			wmParams.type = LayoutParams.TYPE_SYSTEM_ERROR;
    	    wmParams.format = PixelFormat.RGBA_8888;
			Log.i("kentson_info:", "Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
			// From API 16 only fullscreen and in-screen flags are set; older versions also get the
			// not-focusable and not-touch-modal flags.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				wmParams.flags = LayoutParams.FLAG_FULLSCREEN
						| LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			} else {
				wmParams.flags = LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
						| LayoutParams.FLAG_LAYOUT_NO_LIMITS
						| LayoutParams.FLAG_LAYOUT_IN_SCREEN
						| LayoutParams.FLAG_NOT_TOUCH_MODAL
						| LayoutParams.FLAG_NOT_FOCUSABLE;
			}
			wmParams.screenOrientation=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			// 设置悬浮窗口位置
			wmParams.x = 0;
			wmParams.y = 0;

			// 设置悬浮窗口长宽数据
			wmParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			wmParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

			// The layout is added as GONE and stays hidden until its visibility is changed
			// elsewhere.
			framelayout.setVisibility(View.GONE);
			wm.addView(framelayout, wmParams);
			hasAddToWM = true;
		} catch (Exception e) {
			// If addView fails, hasAddToWM stays false and updateViewLayout is skipped.
			e.printStackTrace();
			onErrorAddView();
			return;
		}
		updateViewLayout();
	}

	public void updateViewLayout() {
		// framelayout must be attached to wm, or WindowManager rejects the update.
		wm.updateViewLayout(framelayout, wmParams);
	}

}
