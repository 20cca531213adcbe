/*
 * Wallpaper entry carried between components as a Parcelable. It holds an id, a type, a package
 * name, a title, and preview, resource, guide and GIF paths. writeToParcel and the Parcel
 * constructor handle all eight fields in one matching order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.valdario.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WallpaperModel implements Parcelable {

    public int id;
    public int wallpaperType;
    public String pkgName;
    public String title;
    public String larPrePath;
    public String resPath;
    public String guidePath;
    public String previewGif;

    public WallpaperModel() {

    }

    /**
     * The labels resourceId and previewPathLarge stand for id and larPrePath, and wallpaperType is
     * left out.
     */
    @Override
    public String toString() {
        return "ResMode{" +
                "resourceId=" + id +
                ", pkgName='" + pkgName + '\'' +
                ", title='" + title + '\'' +
                ", previewPathLarge='" + larPrePath + '\'' +
                ", resPath='" + resPath + '\'' +
                ", guidePath='" + guidePath + '\'' +
                ", previewGif='" + previewGif + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.pkgName);
        dest.writeString(this.title);
        dest.writeString(this.larPrePath);
        dest.writeString(this.resPath);
        dest.writeString(this.guidePath);
        dest.writeString(this.previewGif);
        // wallpaperType is declared second but written last. The Parcel constructor also reads it
        // last, so both ends must stay in step.
        dest.writeInt(this.wallpaperType);
    }

    public WallpaperModel(Parcel in) {
        this.id = in.readInt();
        this.pkgName = in.readString();
        this.title = in.readString();
        this.larPrePath = in.readString();
        this.resPath = in.readString();
        this.guidePath = in.readString();
        this.previewGif = in.readString();
        this.wallpaperType = in.readInt();
    }

    public static final Parcelable.Creator<WallpaperModel> CREATOR = new Parcelable.Creator<WallpaperModel>() {
        @Override
        public WallpaperModel createFromParcel(Parcel source) {
            return new WallpaperModel(source);
        }

        @Override
        public WallpaperModel[] newArray(int size) {
            return new WallpaperModel[size];
        }
    };
}
