/*
 * Plain two-float value, x and y, that can be written to and rebuilt from an Android Parcel; a new
 * instance starts at 0, 0.
 */
package com.taldavio.libdevicesuit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Vec2 implements Parcelable {
    public float x;
    public float y;

    public Vec2() {
    }

    /**
     * Reads x before y, the same order writeToParcel writes them.
     */
    protected Vec2(Parcel in) {
        x = in.readFloat();
        y = in.readFloat();
    }

    public static final Creator<Vec2> CREATOR = new Creator<Vec2>() {
        @Override
        public Vec2 createFromParcel(Parcel in) {
            return new Vec2(in);
        }

        @Override
        public Vec2[] newArray(int size) {
            return new Vec2[size];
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
    }
}
