/*
 * Banner recommendation item that can be passed between components as a Parcelable. Six plain
 * fields and the isAd flag are written and read back in one fixed order by writeToParcel and the
 * Parcel constructor, and CREATOR uses that constructor to rebuild instances.
 */
package com.valdario.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class BannerRecommModel implements Parcelable {

    public int id;
    public String pkgName;
    public String title;
    public String action;
    public String previewPath;
    public String clickUrl;

    /**
     * nativeAd is not written to the parcel, so a copy rebuilt from one has it null even when isAd
     * is true.
     */
    public UnifiedNativeAd nativeAd;
    public boolean isAd;

    public BannerRecommModel() {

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
        dest.writeString(this.action);
        dest.writeString(this.previewPath);
        dest.writeString(this.clickUrl);
        // isAd travels as a single byte, 1 for true, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.isAd ? (byte) 1 : (byte) 0);
    }

    public BannerRecommModel(Parcel in) {
        this.id = in.readInt();
        this.pkgName = in.readString();
        this.title = in.readString();
        this.action = in.readString();
        this.previewPath = in.readString();
        this.clickUrl = in.readString();
        this.isAd = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BannerRecommModel> CREATOR = new Parcelable
            .Creator<BannerRecommModel>() {
        @Override
        public BannerRecommModel createFromParcel(Parcel source) {
            return new BannerRecommModel(source);
        }

        @Override
        public BannerRecommModel[] newArray(int size) {
            return new BannerRecommModel[size];
        }
    };
}
