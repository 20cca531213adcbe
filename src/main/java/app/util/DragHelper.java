/*
 * Starts the drag of a launcher item. It snapshots the pressed view into a bitmap, asks the home
 * activity to show its drag-and-drop overlay, and records the item and view on the drag target.
 * The snapshot is kept in the static dragBitmap, which is replaced on each drag start.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.launcher.items.DragTarget;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.Item;
import com.valdario.launcher.widget.AppItemView;

public final class DragHelper {

	public static Bitmap dragBitmap;
	public static void startDrag(final View v, final Item item, final LaunchSource source, final DragTarget listener) {
		dragBitmap = createDragBitmap(v);
		// With no home activity registered the overlay step is skipped, but the bitmap and the
		// drag target are still updated.
		if(AppObject.getHomeActivity() != null) {
			AppObject.getHomeActivity().getItemOption().startDragNDropOverlay(v, item, source);
		}
		if (listener != null) {
			listener.setLastItem(item, v);
		}
	}

	public static View.OnLongClickListener createLongClickListener(final Item item, final LaunchSource source, final DragTarget listener){
		return new ItemLongClickListener(item, source, listener);
	}

	/**
	 * 创建拖拽图标
	 */
	public static Bitmap createDragBitmap(View view) {
		// The view must already be laid out with nonzero width and height, because createBitmap
		// rejects zero sizes.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        boolean isAppItem = view instanceof AppItemView;
        String realLabel = null;
        if (isAppItem) {
        	// 绘制拖拽图标时暂时隐藏图标名称
            realLabel = ((AppItemView) view).getLabel();
            ((AppItemView) view).setLabel(" ");
        }
        // Lays the view out at the origin so it draws at the bitmap's top-left, then puts it
        // back: the drag overlay reads the view's place on screen right after this.
        int left = view.getLeft();
        int top = view.getTop();
        view.layout(0, 0, view.getWidth(), view.getHeight());
        view.draw(canvas);
        view.layout(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
        if (isAppItem) {
            ((AppItemView)view).setLabel(realLabel);
        }
        // The view must still have a parent, because the parent is asked to lay out again after
        // the temporary move.
        view.getParent().requestLayout();
        return bitmap;
	}
}
