/*
 * Resource list item with ids, type codes, int flags, titles and a large preview path, carried
 * between components as a Parcelable. writeToParcel and the Parcel constructor move every field
 * except resType and text in one shared order. The boolean isad is stored as a byte. toString
 * prints a subset for logging.
 */
package com.valdario.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResMode implements Parcelable {

    public int resourceId;
    public String pkgName;
    public int resourceType;
    public int typeId;
    public int isNew;
    public int isLike;
    public int isHot;
    public int isNotification;
    public String title;
    public String titleSc;
    public String titleCt;
    public String previewPathLarge;
    public int hasPreviews;

    /**
     * resType and text are not parceled. After unparceling, resType falls back to its initial
     * value 0 and text is null.
     */
    public int resType = 0;
    public String text;

    public boolean isad;

    public ResMode() {

    }

    @Override
    public String toString() {
        // Omits isHot, isNotification, hasPreviews, resType and text.
        return "ResMode{" +
                "resourceId=" + resourceId +
                ", pkgName='" + pkgName + '\'' +
                ", resourceType=" + resourceType +
                ", typeId=" + typeId +
                ", isNew=" + isNew +
                ", isLike=" + isLike +
                ", title='" + title + '\'' +
                ", titleSc='" + titleSc + '\'' +
                ", titleCt='" + titleCt + '\'' +
                ", previewPathLarge='" + previewPathLarge + '\'' +
                ", isad=" + isad +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order, so a field added or moved here must
        // be mirrored there.
        dest.writeInt(this.resourceId);
        dest.writeString(this.pkgName);
        dest.writeInt(this.resourceType);
        dest.writeInt(this.typeId);
        dest.writeInt(this.isNew);
        dest.writeInt(this.isLike);
        dest.writeInt(this.isHot);
        dest.writeInt(this.isNotification);
        dest.writeString(this.title);
        dest.writeString(this.titleSc);
        dest.writeString(this.titleCt);
        dest.writeString(this.previewPathLarge);
        dest.writeInt(this.hasPreviews);
        // Written as 1 or 0. The reader accepts only 1 as true, so any other byte reads back as
        // false.
        dest.writeByte(this.isad ? (byte) 1 : (byte) 0);
    }

    public ResMode(Parcel in) {
        this.resourceId = in.readInt();
        this.pkgName = in.readString();
        this.resourceType = in.readInt();
        this.typeId = in.readInt();
        this.isNew = in.readInt();
        this.isLike = in.readInt();
        this.isHot = in.readInt();
        this.isNotification = in.readInt();
        this.title = in.readString();
        this.titleSc = in.readString();
        this.titleCt = in.readString();
        this.previewPathLarge = in.readString();
        this.hasPreviews = in.readInt();
        this.isad = in.readByte() == 1 ? true : false;
    }

    public static final Parcelable.Creator<ResMode> CREATOR = new Parcelable.Creator<ResMode>() {
        @Override
        public ResMode createFromParcel(Parcel source) {
            return new ResMode(source);
        }

        @Override
        public ResMode[] newArray(int size) {
            return new ResMode[size];
        }
    };
}
