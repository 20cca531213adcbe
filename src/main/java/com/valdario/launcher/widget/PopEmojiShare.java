/*
 * Builds a full-screen popup that previews one emoji image and lets the user share it through a
 * horizontal row of app entries. The constructor inflates and wires everything. It also starts a
 * background download of the same image, whose result is stored in path. Share clicks read path,
 * turn the file into a Uri, and either open the system chooser (the "More" entry) or pass it to
 * ShareManager with a platform id. shareApps feeds the adapter by position. showPopWindow only
 * displays the window that construction prepared.
 */
package com.valdario.launcher.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.model.App;
import com.valdario.launcher.model.EmojiType;

import base.social.share.ShareManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import app.tracking.EventDispatcher;
import app.setup.AppEnvironment;
import app.util.AppIconUtils;
import app.util.ImageLoader;
import app.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.R;

public class PopEmojiShare {
    /**
     * Used for inflation, image loading, FileProvider lookup and starting the chooser; it is
     * checked for activity state only when it is an Activity.
     */
    public Context context;
    public PopupWindow popupWindow;
    public ImageView iv_close;
    public ImageView iv_emoji;
    public View contentView;
    /**
     * Local file path of the downloaded emoji; it stays null until ImageDownloadTask succeeds, and
     * share clicks do nothing while it is empty.
     */
    public String path;

    public EmojiType emojiType;

    public PopEmojiShare(Context context, EmojiType emojiType) {
        this.context = context;
        this.emojiType = emojiType;
        initPopupWindow();
    }

    public void dismiss() {
        try {
            // Skips dismissing when the host activity is finishing or destroyed; anything thrown
            // by dismiss is printed and swallowed.
            if (context != null && context instanceof Activity) {
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    return;
                }
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initPopupWindow() {
        try {
            // Deduplicated featured apps; the adapter reads this list by position for both binding
            // and view type.
            shareApps = AppIconUtils.removeDuplicates(AppEnvironment.getAppManager().getFeaturedApps());

            // With no featured apps, a single placeholder App labelled "More" is added, so the row
            // still offers the system chooser.
            if (shareApps == null || shareApps.size() == 0) {
                shareApps = new ArrayList<>();
                App app = new App();
                app._label = "More";
                shareApps.add(app);
            }
            contentView = LayoutInflater.from(context).inflate(com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R.layout.pop_emoji_share, null, false);

            iv_emoji = contentView.findViewById(com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R.id.iv_emoji);
            // Displays the image with a placeholder; this load is independent of the download
            // below, which exists only to produce a shareable file.
            ImageLoader.loadImageWithPlaceholder(context, iv_emoji, emojiType.resourcePath, com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R.drawable.emoji_default);
            // Runs asynchronously and sets path on the main thread when done, so sharing works
            // only after the download completes.
            new ImageDownloadTask(context).execute(emojiType.resourcePath);

            iv_close = contentView.findViewById(com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R.id.iv_share_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            rvShare = contentView.findViewById(com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R.id.rv_share);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            ShareAdapter shareAdapter = new ShareAdapter();
            DividerVerticalLeft dividerItemDecoration = new DividerVerticalLeft(23);
            rvShare.setLayoutManager(layoutManager);
            rvShare.setAdapter(shareAdapter);
            rvShare.addItemDecoration(dividerItemDecoration);
            // The window fills the screen; the background drawable lets outside touches reach it
            // so they can dismiss it.
            popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R.style.AnimBottom);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public List<App> shareApps;
    public RecyclerView rvShare;

    public boolean isPopShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    public void showPopWindow(View parentView) {
        try {
            Logger.error("show  pop start");
            if (context == null || parentView == null) {
                Logger.error("show loading pop check params context=" + context + "| parentview=" + parentView);
                return;
            }
            // Calling show while the window is already visible is a no-op.
            if (popupWindow != null && popupWindow.isShowing()) {
                Logger.error("show loading pop is showing");
                return;
            }
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            Logger.info("show loading pop end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareHolder> {
        public static final int TYPE_MORE = 100;//@drawable/share_more
        public static final int TYPE_COMMON = 101;

        @Override
        public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R.layout.item_emoji_share, parent, false);

            return new ShareHolder(view);
        }

        @Override
        public void onBindViewHolder(ShareHolder holder, final int position) {
            final App shareApp = shareApps.get(position);
            // The row shows the fixed share_more icon and label for the chooser entry, and the
            // app's own icon and label for every other entry.
            if (getItemViewType(position) == TYPE_MORE) {
                holder.ivIcon.setImageResource(com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R.drawable.share_more);
                holder.tvLabel.setText("More");
            } else {
                holder.ivIcon.setImageDrawable(shareApp.getIcon());
                holder.tvLabel.setText(shareApp._label);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty before the download finishes or after it failed, so such clicks are
                    // ignored without feedback.
                    if (TextUtils.isEmpty(path)) {

                        return;
                    }
                    EventDispatcher.dispatch("L_Emoji_Store", "Emoji_Share_Click", String.valueOf(emojiType.title), 0L);
                    // "More" opens the generic chooser; any other entry is shared directly to that
                    // app through ShareManager.
                    if (getItemViewType(position) == TYPE_MORE) {
                        shareImage(context, getUri(new File(path)));
                    } else {
                        shareImageUseApp(context, getUri(new File(path)), shareApp);
                    }
                }
            });

        }

        @Override
        public int getItemViewType(int position) {
            String label = shareApps.get(position)._label;

            // Type depends only on the label text, so any entry whose label is exactly "More",
            // even a real app, is bound and shared as the chooser entry.
            if ("More".equals(label)) {
                return TYPE_MORE;
            } else {
                return TYPE_COMMON;
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives zero items instead of throwing.
            return shareApps == null ? 0 : shareApps.size();
        }

        class ShareHolder extends RecyclerView.ViewHolder {
            public ImageView ivIcon;
            public TextView tvLabel;

            public ShareHolder(View itemView) {
                super(itemView);
                ivIcon = itemView.findViewById(com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R.id.iv_share_icon);
                tvLabel = itemView.findViewById(com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R.id.tv_share_label);
            }

        }
    }


    // Platform ids passed to ShareManager; -1 when the app is not a known target
    private int getSharePlatform(App app) {
        // Only two exact package names map to ids; every other package yields -1.
        int platform = -1;
        switch (app._packageName) {
            case "com.facebook.katana":
                platform = 8;
                break;
            case "com.whatsapp":
                platform = 9;
                break;
        }

        return platform;
    }


    private Uri getUri(File imageFile) {
        Uri requestFile;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestFile = FileProvider.getUriForFile(context, "com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.provider", imageFile);
        } else {
            requestFile = Uri.fromFile(imageFile);
        }
        return requestFile;
    }


    private void shareImage(Context context, Uri uri) {

        Intent shareIntent = new Intent();
        {
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        // The chooser title is the app_name string from the imported R class.
        Intent chooser = Intent.createChooser(shareIntent, context.getResources().getString(R.string.app_name));
        context.startActivity(chooser);
    }


    private void shareImageUseApp(Context context, Uri uri, App shareApp) {
        // ShareManager takes a list of images, so the single Uri is wrapped in one.
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(uri);
        ShareManager.ShareBuilder builder = new ShareManager.ShareBuilder(context);
        builder.setPlatform(getSharePlatform(shareApp));
        builder.setImages(uris);
        builder.build().share();
    }

    private class ImageDownloadTask extends AsyncTask<String, Void, File> {

        public final Context context;

        public ImageDownloadTask(Context context) {
            this.context = context;
        }

        @Override
        public File doInBackground(String... urls) {

            // Only the first argument is used; execute is called with exactly one URL.
            String imgUrl = urls[0];
            Log.d("imgUrl", imgUrl);
            try {

                // Blocks this background thread until the original-size image is in a local file;
                // any failure, including interruption, returns null.
                return Glide.with(context)
                        .download(imgUrl)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(File imageFile) {
            // A null result means the download failed; path keeps its old value and share clicks
            // stay ignored.
            if (imageFile == null) {
                return;
            }
            // onPostExecute runs on the main thread, the same thread as the click handlers that
            // read path.
            path = imageFile.getPath();
            Logger.info("glide path = " + path);

        }

    }


}
