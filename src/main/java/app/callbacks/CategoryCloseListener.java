/*
 * Click handler that closes the wallpaper category screen by finishing its activity. It keeps no
 * state beyond that activity reference.
 */
package app.callbacks;

import android.view.View;

import com.valdario.launcher.activity.WallPaperCategoryActivity;

public class CategoryCloseListener implements View.OnClickListener{
    public final WallPaperCategoryActivity activity;

    public CategoryCloseListener(WallPaperCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
