/*
 * Recommendation entry that is either content or an ad, carried between components as a
 * Parcelable. Plain fields go through writeToParcel and come back through the Parcel constructor
 * in one fixed order. The Facebook and Google native ad objects live only in memory.
 */
package com.valdario.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.ads.NativeAd;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class RecommendModel implements Parcelable {

    public int id;
    public int resourceId;
    public String pkgName;
    public int type;
    public String previewPath;
    public String title;
    public String url;
    public String label;
    public String desc;

    //广告
    public NativeAd ad;
    /**
     * Of the ad fields only isAd is parceled, as one byte. ad, googleAd and isGoogleAd come back
     * null or false on any copy rebuilt from a parcel.
     */
    public boolean isAd;
    public boolean isGoogleAd;
    public UnifiedNativeAd googleAd;

    public RecommendModel() {

    }

    /**
     * Leaves out id, pkgName, previewPath and all ad fields.
     */
    @Override
    public String toString() {
        return "resourceId=" + resourceId + " type=" + type
                + " title=" + title + " url=" + url
                + " label=" + label + " desc=" + desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these values in this exact order, so both sides must change
        // together.
        dest.writeInt(this.id);
        dest.writeInt(this.resourceId);
        dest.writeString(this.pkgName);
        dest.writeInt(this.type);
        dest.writeString(this.previewPath);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.label);
        dest.writeString(this.desc);
        dest.writeByte(this.isAd ? (byte) 1 : (byte) 0);
    }

    public RecommendModel(Parcel in) {
        this.id = in.readInt();
        this.resourceId = in.readInt();
        this.pkgName = in.readString();
        this.type = in.readInt();
        this.previewPath = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.label = in.readString();
        this.desc = in.readString();
        this.isAd = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RecommendModel> CREATOR = new Parcelable.Creator<RecommendModel>() {
        @Override
        public RecommendModel createFromParcel(Parcel source) {
            return new RecommendModel(source);
        }

        @Override
        public RecommendModel[] newArray(int size) {
            return new RecommendModel[size];
        }
    };
}
