/*
 * Holds a four-component float rotation, x, y, z and w, that can travel through an Android Parcel.
 * writeToParcel writes the components in the order x, y, z, w. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so a change to one of the two must be made
 * in the other too.
 */
package com.taldavio.libdevicesuit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Quaternion implements Parcelable {
    public float x;
    public float y;
    public float z;
    public float w;

    /**
     * All components start at 0.
     */
    public Quaternion() {
    }

    /**
     * Reads x, y, z then w, matching writeToParcel.
     */
    protected Quaternion(Parcel in) {
        x = in.readFloat();
        y = in.readFloat();
        z = in.readFloat();
        w = in.readFloat();
    }

    public static final Creator<Quaternion> CREATOR = new Creator<Quaternion>() {
        @Override
        public Quaternion createFromParcel(Parcel in) {
            return new Quaternion(in);
        }

        @Override
        public Quaternion[] newArray(int size) {
            return new Quaternion[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only plain floats and carries no special contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(x);
        parcel.writeFloat(y);
        parcel.writeFloat(z);
        parcel.writeFloat(w);
    }
}
