/*
 * Wallpaper category with a name, icon and code, carried between components as a Parcelable. It
 * also exposes a shared "All" category built by createAllType. The code, name and icon go through
 * the parcel in that order.
 */
package com.valdario.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WallpaperType implements Parcelable {

    public String name;
    public String icon;
    public int code;
    /**
     * Shared "All" entry with code 0 and a null icon, built once when the class loads. It is a
     * public mutable static, so any change to it is seen by all code that reads it.
     */
    public static WallpaperType _All = createAllType();

    public WallpaperType() {

    }

    public static WallpaperType createAllType() {
        WallpaperType model = new WallpaperType();
        model.name = "All";
        model.code = 0;
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.name);
        dest.writeString(this.icon);
    }

    public WallpaperType(Parcel in) {
        this.code = in.readInt();
        this.name = in.readString();
        this.icon = in.readString();
    }

    public static final Creator<WallpaperType> CREATOR = new Creator<WallpaperType>() {
        @Override
        public WallpaperType createFromParcel(Parcel source) {
            return new WallpaperType(source);
        }

        @Override
        public WallpaperType[] newArray(int size) {
            return new WallpaperType[size];
        }
    };
}
