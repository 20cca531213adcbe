/*
 * Resource detail carried between components as a Parcelable: id, title, package name, resource
 * path and two int flags. writeToParcel and the Parcel constructor move every field in the same
 * order.
 */
package com.valdario.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResDetailModel implements Parcelable {
    public int id;
    public String title;
    public String pkgName;
    public String resPath;
    /**
     * hasTheme and hasKeyboard are plain ints rather than booleans, and they pass through the
     * parcel unchanged.
     */
    public int hasTheme;
    public int hasKeyboard;

    public ResDetailModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reader in the Parcel constructor mirrors this sequence exactly.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.pkgName);
        dest.writeString(this.resPath);
        dest.writeInt(this.hasTheme);
        dest.writeInt(this.hasKeyboard);
    }

    public ResDetailModel(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.pkgName = in.readString();
        this.resPath = in.readString();
        this.hasTheme = in.readInt();
        this.hasKeyboard = in.readInt();
    }

    public static final Parcelable.Creator<ResDetailModel> CREATOR = new Parcelable.Creator<ResDetailModel>() {
        @Override
        public ResDetailModel createFromParcel(Parcel source) {
            return new ResDetailModel(source);
        }

        @Override
        public ResDetailModel[] newArray(int size) {
            return new ResDetailModel[size];
        }
    };
}
