/*
 * Drives a music player page built on one MediaPlayer, made in onCreate and released in onDestroy.
 * Button taps go through onClick to play, pause, resume, skip or open the song list. play and
 * changeSong choose an index into the shared HomeActivity.songs and hand it to loadSong, which
 * resets the player, fills the labels and cover, prepares and starts the file, and restarts the
 * spinning cover. A background ProgressUpdater sends the playback position to progressHandler
 * every 2000 ms while isFinished is false. When a song ends, onSongCompleted picks the next index
 * from playMode.
 */
package app.home;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.activity.MusicListActivity;
import com.valdario.launcher.model.Song;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.tracking.EventDispatcher;
import app.util.BitmapUtils;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.MusicUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Player page. One MediaPlayer per fragment instance is reused for every song through reset().
 * Songs are read by index from the shared HomeActivity.songs.
 */
public class MusicPlayerFragment extends BasePageFragment implements View.OnClickListener {

    /**
     * The inflated page layout. initViews looks every control up in it, so it must be set before
     * initViews runs.
     */
    public View rootView;
    public MediaPlayer mediaPlayer = null;

    public ValueAnimator rotateAnimator;
    public ImageView playButton;
    public CircleImageView coverImage;

    /**
     * Measured size of the cover view, 0 until set. loadSong substitutes 178 dp for either side
     * that is still 0.
     */
    public int coverWidth;
    public int coverHeight;

    public SeekBar playerSeekBar;
    public TextView totalTimeText;
    public TextView currentTimeText;
    public TextView titleText;
    public TextView artistText;

    /**
     * The ProgressUpdater loop runs only while this is false. loadSong clears it each time a song
     * loads, and onDestroy sets it.
     */
    public boolean isFinished;

    /**
     * The one ProgressUpdater thread; a load starts it only when none is running.
     */
    public Thread progressThread;

    /**
     * Set once the song list has been opened from the list button. With no songs, a play tap opens
     * the list until this is set, and after that only shows a No Songs toast.
     */
    public boolean listRequested = false;

    // 0 = play in order, 1 = repeat current song, 2 = shuffle
    public int playMode = 0;

    // 1 = previous song, 2 = next song
    public int skipDirection = 0;

    /**
     * Index into HomeActivity.songs. loadSong falls back to 0 when the index is out of range,
     * but does not write that fallback back here.
     */
    public int songIndex;

    /**
     * False until play() first runs. A play tap uses it to choose between a fresh load of song 0
     * and resuming the paused player.
     */
    public boolean isStarted = false;

    /**
     * The song loadSong last took from the list. onPageShow reads its duration to refresh the seek
     * bar.
     */
    public Song currentSong;

    public ImageView playerGifView;

    /**
     * Receives the position from ProgressUpdater as the message's what value, so positions travel
     * as int milliseconds from getCurrentPosition.
     */
    public Handler progressHandler= new ProgressHandler(this);

    public static MusicPlayerFragment newInstance() {
        return new MusicPlayerFragment();
    }

    @Override
    public void onPageShow() {
        // The bar otherwise only gets polled updates, so it and the total time are re-synced
        // whenever the page comes back into view. This is skipped before any song has loaded.
        super.onPageShow();
        if (mediaPlayer != null && currentSong != null) {
            playerSeekBar.setMax(currentSong.duration);
            playerSeekBar.setProgress(mediaPlayer.getCurrentPosition());
            totalTimeText.setText(MusicUtils.formatDuration(currentSong.duration));
        }
    }


    public final void initViews() {
        rootView.findViewById(R.id.iv_music_list).setOnClickListener(this);
        rootView.findViewById(R.id.iv_music_pre).setOnClickListener(this);
        rootView.findViewById(R.id.iv_music_next).setOnClickListener(this);
        playButton = rootView.findViewById(R.id.iv_music_play);
        playButton.setOnClickListener(this);
        playerGifView = rootView.findViewById(R.id.iv_player_gif);
        coverImage = rootView.findViewById(R.id.iv_music_cover);
        // Posted so the runnable runs on the UI thread after the current pass, when the cover can
        // already have a laid-out size.
        coverImage.post(new CoverSizeRunnable(this));
        playerSeekBar = rootView.findViewById(R.id.player_seekbar);
        // The bar stays inactive until loadSong has a song to show.
        playerSeekBar.setActivated(false);
        playerSeekBar.setOnSeekBarChangeListener(new SeekListener(this));
        totalTimeText = rootView.findViewById(R.id.tv_music_totletime);
        currentTimeText = rootView.findViewById(R.id.tv_music_time);
        titleText = rootView.findViewById(R.id.tv_music_title);
        titleText.setText("");
        artistText = rootView.findViewById(R.id.tv_music_art);
        artistText.setText("");
    }

    public final void openMusicList() {
        Intent intent = new Intent(getContext(), MusicListActivity.class);
        // The list is started from the host activity, so its result is delivered to the activity
        // and not to this fragment.
        getActivity().startActivityForResult(intent, 9856);
        getActivity().overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_left_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_music_play:
                EventDispatcher.dispatch("L_DeskTop", "Music_Play_Click", AppObject.getAppContext().getPackageName(), 0);
                try {
                    // With an empty list the first tap opens the song list. Taps after the list
                    // has been opened only show a toast.
                    if (HomeActivity.songs.size() == 0) {
                        if (listRequested)
                            Toast.makeText(AppObject.getAppContext(), "No Songs", Toast.LENGTH_SHORT).show();
                        else
                            openMusicList();
                        return;
                    }
                    // A pause keeps the playback position. The next tap resumes with start(),
                    // because isStarted is already true.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        if (rotateAnimator != null) rotateAnimator.pause();
                        playButton.setImageResource(R.drawable.music_play);
                    } else {
                        if (!isStarted) {
                            play(0);
                        } else {
                            mediaPlayer.start();
                            if (rotateAnimator != null) rotateAnimator.resume();
                            playButton.setImageResource(R.drawable.music_stop);

                        }

                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
                break;
            case R.id.iv_music_next:
                // Skips are ignored when there are no songs. Otherwise the direction is stored for
                // changeSong to read.
                if (HomeActivity.songs.size() > 0) {
                    skipDirection = 2;
                    changeSong();
                }
                break;
            case R.id.iv_music_list:
                openMusicList();
                listRequested = true;
                break;
            case R.id.iv_music_pre:
                if (HomeActivity.songs.size() > 0) {
                    skipDirection = 1;
                    changeSong();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The one player for this fragment's whole life. loadSong resets it for each song instead
        // of making a new one.
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Ends the polling thread and releases the player made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the flag lets the polling loop end at its next check, up to one 2000 ms sleep
        // later.
        isFinished = true;
        mediaPlayer.release();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.player_page, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public final void changeSong() {
        try {
            // Only playMode 0 moves the index, so in modes 1 and 2 a skip tap changes nothing. The
            // list wraps both ways: with 3 songs, next from index 2 gives 0 and previous from 0
            // gives 2. With 1 song, both directions stay at 0.
            if (playMode == 0) {//自动播放下一首
                if (songIndex == (HomeActivity.songs.size() - 1)) {//如果播放最后一首歌
                    if (skipDirection == 1) {//播放上一首
                        if (HomeActivity.songs.size() > 1) songIndex--;
                        else songIndex = 0;
                    } else if (skipDirection == 2) {//播放下一首
                        songIndex = 0;
                    }
                } else if (songIndex == 0) {
                    if (skipDirection == 1) {//播放上一首
                        songIndex = HomeActivity.songs.size() - 1;
                    } else if (skipDirection == 2) {//播放下一首
                        songIndex++;
                    }
                } else {
                    if (skipDirection == 1) {//播放上一首
                        songIndex--;
                    } else if (skipDirection == 2) {//播放下一首
                        songIndex++;
                    }
                }
                // The old animator is paused because loadSong replaces it with a new one that
                // starts again from 0°.
                if (rotateAnimator != null) rotateAnimator.pause();
                loadSong(songIndex);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void onSongCompleted() {
        try {
            // Mode 0 advances and wraps from the last song to 0. Mode 1 reloads the same index,
            // mode 2 picks a random one, and any other value reloads the current index.
            if (playMode == 0) {
                if (songIndex == (HomeActivity.songs.size() - 1)) {//如果播放最后一首歌
                    songIndex = 0;
                    rotateAnimator.pause();
                } else {
                    songIndex++;
                    mediaPlayer.reset();
                    rotateAnimator.pause();
                }
                loadSong(songIndex);
            } else if (playMode == 1) {
                rotateAnimator.pause();
                loadSong(songIndex);
            } else if (playMode == 2) {
                // Math.random() is in [0, 1), so the index lands in 0..size-1. With 4 songs, 0.8
                // gives 3.2, which is cut to 3. The same song can be picked again.
                songIndex = (int) (Math.random() * HomeActivity.songs.size());
                mediaPlayer.reset();
                rotateAnimator.pause();
                loadSong(songIndex);
            } else {
                loadSong(songIndex);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void loadSong(int songIndex) {
        try {
            // The parameter shadows the field, so this fallback only affects this load. With 3
            // songs, index 5 plays song 0 while songIndex still holds 5.
            if (songIndex >= HomeActivity.songs.size() || songIndex <= -1) {
                songIndex = 0;
            }
            currentSong = HomeActivity.songs.get(songIndex);
            // A null song or an empty URL returns here before anything is changed, leaving the
            // previous song's labels and player state as they were.
            if (currentSong != null && !TextUtils.isEmpty(currentSong.url)) {
                isFinished = false;
                playButton.setImageResource(R.drawable.music_stop);
                // reset() puts the player back in its idle state, which setDataSource further down
                // requires.
                mediaPlayer.reset();
                playerSeekBar.setActivated(true);
                playerSeekBar.setMax(currentSong.duration);
                playerSeekBar.setProgress(0);
                titleText.setText(currentSong.title);
                totalTimeText.setText(MusicUtils.formatDuration(currentSong.duration));
                artistText.setText(currentSong.artist);
            } else {
                return;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        try {
            Bitmap bitmap = MusicUtils.getAlbumBitmap(getContext(), currentSong.id, currentSong.album_id);
            if (bitmap != null) {
                // Until the cover's real size is known, 178 dp is used for each side. The bitmap
                // is scaled to 10 more than the view size in each direction.
                if (coverWidth == 0) coverWidth = DensityUtils.dp2px(178);
                if (coverHeight == 0) coverHeight = DensityUtils.dp2px(178);
                bitmap = BitmapUtils.scaleBitmap(bitmap, coverWidth + 10, coverHeight + 10);
                coverImage.setImageBitmap(bitmap);
            } else {
                coverImage.setImageResource(R.drawable.music_default_cover);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        try {
            mediaPlayer.setDataSource(currentSong.url);
            // prepare() is synchronous, so a slow source blocks the calling thread here. Any error
            // is only logged, and the thread and animator steps below still run.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        } catch (Exception e) {
            Logger.logException(e);
        }
        // A load starts the polling thread when none is running. Its loop runs while isFinished
        // is false.
        if (progressThread == null || !progressThread.isAlive()) {
            progressThread = new Thread(new ProgressUpdater());
            progressThread.start();
        }
        // A fresh animator each load, so rotation restarts at 0°. It makes one turn per 8000 ms,
        // and repeats without end.
        rotateAnimator = ObjectAnimator.ofFloat(coverImage, "rotation", 0.0F, 360.0F);
        rotateAnimator.setDuration(8000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.start();
    }

    public void play(int songIndex) {
        if (!isStarted) {
            // The first call loads the song and marks the player started. Later calls first pause
            // any current playback and its animator, then load the chosen index.
            this.songIndex = songIndex;
            loadSong(songIndex);
            isStarted = true;
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                rotateAnimator.pause();
                playButton.setImageResource(R.drawable.music_play);
            }
            this.songIndex = songIndex;
            loadSong(songIndex);
        }
    }


    class ProgressUpdater implements Runnable {

        @Override
        public void run() {
            try {
                // The index is checked against the list size once, when the thread starts. After
                // that the loop stops only on isFinished or a null entry, and any exception ends
                // the thread after it is logged.
                if (songIndex <= (HomeActivity.songs.size() - 1)) {
                    while (!isFinished && HomeActivity.songs.get(songIndex) != null) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Sent after each 2000 ms sleep, so the position advances in 2-second
                        // steps.
                        progressHandler.sendEmptyMessage(mediaPlayer.getCurrentPosition());
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }
}
