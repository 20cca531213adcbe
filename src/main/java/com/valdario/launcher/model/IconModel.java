/*
 * Icon pack description carried between components as a Parcelable. It holds a title, id, type
 * name, and resource, guide and four preview-guide paths. getSeriesName builds a key from the type
 * name and id. writeToParcel and the Parcel constructor must agree field for field on order.
 */
package com.valdario.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IconModel implements Parcelable {

    public String title;
    public int iconId;
    public String previewPath;
    public String previewGuide1;
    public String previewGuide2;
    public String previewGuide3;
    public String previewGuide4;
    public String resourcePath;
    public String typeName;
    public String guidePath;
    /**
     * Joins the type name and id with an underscore: typeName "love" with iconId 3 gives "love_3",
     * and a null typeName gives "null_3".
     */
    public String getSeriesName(){
        return typeName+"_"+iconId;
    }
    public IconModel() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the order the fields are declared in. The Parcel
        // constructor reads in exactly this sequence, so any change must be made in both places.
        dest.writeInt(this.iconId);
        dest.writeString(this.title);
        dest.writeString(this.previewPath);
        dest.writeString(this.resourcePath);
        dest.writeString(this.typeName);
        dest.writeString(this.guidePath);
        dest.writeString(this.previewGuide1);
        dest.writeString(this.previewGuide2);
        dest.writeString(this.previewGuide3);
        dest.writeString(this.previewGuide4);
    }

    public IconModel(Parcel in) {
        this.iconId = in.readInt();
        this.title = in.readString();
        this.previewPath = in.readString();
        this.resourcePath = in.readString();
        this.typeName = in.readString();
        this.guidePath = in.readString();
        this.previewGuide1 = in.readString();
        this.previewGuide2 = in.readString();
        this.previewGuide3 = in.readString();
        this.previewGuide4 = in.readString();
    }

    public static final Parcelable.Creator<IconModel> CREATOR = new Parcelable.Creator<IconModel>() {
        @Override
        public IconModel createFromParcel(Parcel source) {
            return new IconModel(source);
        }

        @Override
        public IconModel[] newArray(int size) {
            return new IconModel[size];
        }
    };
}
