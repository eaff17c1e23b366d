/*
 * Holds a three-component float vector that can travel through an Android Parcel. writeToParcel
 * writes x, y and then z, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Both sides must keep the same field order.
 */
package com.taldavio.libdevicesuit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Vec3 implements Parcelable {
    public float x;
    public float y;
    public float z;

    /**
     * All components start at 0.
     */
    public Vec3() {
    }

    /**
     * Reads x, y then z, matching writeToParcel.
     */
    protected Vec3(Parcel in) {
        x = in.readFloat();
        y = in.readFloat();
        z = in.readFloat();
    }

    public static final Creator<Vec3> CREATOR = new Creator<Vec3>() {
        @Override
        public Vec3 createFromParcel(Parcel in) {
            return new Vec3(in);
        }

        @Override
        public Vec3[] newArray(int size) {
            // The returned array holds only nulls until the caller fills it.
            return new Vec3[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(x);
        parcel.writeFloat(y);
        parcel.writeFloat(z);
    }
}
