/*
 * Click listener for one song row that returns the row's position to the caller of
 * MusicListActivity and closes that screen.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valdario.launcher.activity.MusicListActivity;

public class SongClickHandler implements View.OnClickListener {
    public final MusicListActivity.SongAdapter outer;
    /**
     * Fixed when the listener is made; a row rebound to another position needs a new handler.
     */
    public final int position;

    public SongClickHandler(MusicListActivity.SongAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The caller gets the tapped position in the "position" extra with RESULT_OK.
        intent.putExtra("position", position);
        // setResult comes before finishing because the result is delivered when the activity
        // finishes.
        outer.activity.setResult(Activity.RESULT_OK, intent);
        outer.activity.finishWithAnimation();
    }
}
