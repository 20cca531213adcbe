/*
 * Lists the device's music files from the media store, grouped by the first letter of each title,
 * with a side bar that jumps to a letter. onCreate asks for storage permission when needed, then
 * initRecyclerView starts the cursor loader and sets up the list. onLoadFinished turns cursor rows
 * into Song objects and buckets them by letter. It then flattens the buckets into the shared
 * HomeActivity.songs list in sorted letter order and records where each letter starts. The adapter
 * reads HomeActivity.songs directly, and the static accessors let the touch and click handler
 * classes reach the adapter, layout manager and letter positions.
 */
package com.valdario.launcher.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.model.Song;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.DividerLinearItemDecorationTopAndBottom;
import com.valdario.launcher.widget.LetterSideBar;

import app.callbacks.SongClickHandler;
import app.callbacks.LetterTouchHandler;
import app.util.LabelUtils;
import app.util.Logger;
import app.util.MusicUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MusicListActivity extends BaseActivity
        implements LoaderManager.LoaderCallbacks<Cursor> {

    public String[] permissions;
    /**
     * The order of these columns matters, because onLoadFinished reads them by index. Index 9 is
     * the is-music flag.
     */
    public final String[] projection = new String[]{
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.IS_MUSIC,
    };

    /**
     * Maps each first letter to its songs, which keep the cursor's order.
     */
    public HashMap<String,List<Song>> songsByLetter = new HashMap<String, List<Song>>();

    /**
     * Maps each letter to the index of its first song in HomeActivity.songs, so the side bar can
     * scroll to it.
     */
    public HashMap<String,Integer> letterPositions = new HashMap<String, Integer>();

    /**
     * The letters from songsByLetter, sorted. This sets the order in which groups are flattened.
     */
    public List<String> letterSet = new ArrayList<String>();
    public RecyclerView recyclerView;
    public SongAdapter adapter;

    public LetterSideBar letterSideBar;
    public LinearLayoutManager layoutManager;

    public MusicListActivity() {
        permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    // Accessors used by the listener classes
    public static SongAdapter getSongAdapter(MusicListActivity activity) {
        return activity.adapter;
    }

    public static LinearLayoutManager getLayoutManager(MusicListActivity activity) {
        return activity.layoutManager;
    }

    /**
     * Returns the raw map so LetterTouchHandler can look up scroll targets.
     */
    public static HashMap getLetterPositions(MusicListActivity activity) {
        return activity.letterPositions;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        setStatusBarStyle(R.color.music_list_bg, true);
        // The request code 1 must match the check in onRequestPermissionsResult. Returning early
        // defers list setup until the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 1);
                return;
            }
        }

        initRecyclerView();
    }

    public final void initRecyclerView() {
        // Loader id 0 calls back into onCreateLoader and onLoadFinished on this activity.
        getSupportLoaderManager().initLoader(0, null, this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_music_list);
        adapter = new SongAdapter();
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerLinearItemDecorationTopAndBottom());
        letterSideBar = (LetterSideBar) findViewById(R.id.music_letterbar);
        // Side bar touches are turned into scroll positions through the letterPositions accessor.
        letterSideBar.setOnLetterTouchListener(new LetterTouchHandler(this));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Sorts by title in descending order. That order survives only within each letter group,
        // because the groups are reordered later.
        String sortOrder = projection[1] + " DESC";
        return new CursorLoader(this, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionArr, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionArr, grantResults);
        // Only the first result, READ_EXTERNAL_STORAGE, is checked. Any other outcome closes the
        // screen.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initRecyclerView();
        } else {
            finishWithAnimation();
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor != null) {
            Logger.info("load data size = " + cursor.getCount());
            // Moves back before the first row so the loop below visits every row, even if the
            // cursor was read before.
            cursor.moveToPosition(-1);
            // Both maps are cleared so that a reload replaces the earlier grouping rather than
            // adding to it.
            songsByLetter.clear();
            letterPositions.clear();
            while (cursor.moveToNext()) {
                int is_music = cursor.getInt(cursor.getColumnIndex(projection[9]));
                // Rows with a zero flag are skipped, so the counts logged above can exceed the
                // number of songs shown.
                if (is_music != 0) {
                    Song song = new Song();
                    song.id = cursor.getInt(cursor.getColumnIndex(projection[0]));
                    song.title = cursor.getString(cursor.getColumnIndex(projection[1]));
                    song.album = cursor.getString(cursor.getColumnIndex(projection[2]));
                    song.album_id = cursor.getInt(cursor.getColumnIndex(projection[3]));
                    song.artist = cursor.getString(cursor.getColumnIndex(projection[4]));
                    song.url = cursor.getString(cursor.getColumnIndex(projection[5]));
                    song.display_name = cursor.getString(cursor.getColumnIndex(projection[6]));
                    song.duration = cursor.getInt(cursor.getColumnIndex(projection[7]));
                    song.size = cursor.getLong(cursor.getColumnIndex(projection[8]));

                    // The letter returned for the title becomes the group key. Songs with equal
                    // keys end up together.
                    String pinyin = LabelUtils.getFirstLetter(song.title);
                    if (!songsByLetter.containsKey(pinyin)) {
                        List<Song> songList = new ArrayList<Song>();
                        songList.add(song);
                        songsByLetter.put(pinyin, songList);
                    } else {
                        songsByLetter.get(pinyin).add(song);
                    }
                }
            }

            letterSet.clear();
            Iterator iterator = this.songsByLetter.keySet().iterator();

            while (iterator.hasNext()) {
                this.letterSet.add((String) iterator.next());
            }

            // The sort is a natural String sort, so it decides both the display order and the side
            // bar positions.
            Collections.sort(letterSet);

            int count = 0;
            // HomeActivity.songs is shared and is rebuilt here in place, which the adapter relies
            // on for getItemCount and binding.
            HomeActivity.songs.clear();
            for (String letter : letterSet) {
                List<Song> letterSongs = songsByLetter.get(letter);
                HomeActivity.songs.addAll(letterSongs);
                // Each letter's position is the running total of earlier groups. For example, with
                // A holding 3 songs and B holding 2, A maps to 0 and B to 3.
                letterPositions.put(letter, count);
                count += letterSongs.size();
            }

            // Reached when the cursor is empty or none of its rows is flagged as music.
            if (HomeActivity.songs.size() == 0) {
                Toast.makeText(this, "No Songs", Toast.LENGTH_LONG).show();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongHolder> {

        public final MusicListActivity activity = MusicListActivity.this;

        /**
         * Returns -1 when no song starts with the letter, so the caller can tell that case apart
         * from position 0.
         */
        public int getPositionForLetter(String letter) {
            if (letterPositions.containsKey(letter)) {
                return letterPositions.get(letter);
            }
            return -1;
        }

        @Override
        public int getItemCount() {
            return HomeActivity.songs.size();
        }

        @Override
        public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View songView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_music, parent, false);
            return new SongHolder(songView);
        }

        @Override
        public void onBindViewHolder(SongHolder holder, final int position) {
            Song song = HomeActivity.songs.get(position);
            holder.titleView.setText(song.title);
            holder.albumView.setText(song.album);
            holder.durationView.setText(MusicUtils.formatDuration(song.duration));
            // The position is stored in the handler, which uses it to look up the song in
            // HomeActivity.songs.
            holder.itemView.setOnClickListener(new SongClickHandler(this,position));
        }

        public class SongHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView albumView;
            public TextView durationView;

            public SongHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.item_tv_music_title);
                albumView = (TextView) itemView.findViewById(R.id.item_tv_music_album);
                durationView = (TextView) itemView.findViewById(R.id.item_tv_music_time);
            }
        }
    }

}
