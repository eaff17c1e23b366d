/*
 * Holds one device's real-time state: type, timestamp, pose and motion vectors, three long key
 * fields, four two-axis key values and a raw byte buffer. As a Parcelable it is flattened into an
 * Android Parcel by writeToParcel and rebuilt by CREATOR through the Parcel constructor, which
 * reads fields in exactly the order they were written. The no-argument constructor allocates every
 * nested object and the buffer, so a fresh instance has no null members.
 */
package com.taldavio.libdevicesuit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceRealTimeInfo implements Parcelable {
    public int size;
    public int type;
    public float power;

    /**
     * Only TYPE_HMD and the two controller codes select a cached slot in
     * DeviceSuit.getDeviceRealTimeInfo; the foot tracker codes fall back to an unrefreshed default
     * object.
     */
    public static final int TYPE_HMD = 0x100;
    public static final int TYPE_LEFT_CONTROLLER = 0x200;
    public static final int TYPE_RIGHT_CONTROLLER = 0x201;
    public static final int TYPE_LEFT_FOOT_TRACKER = 0x301;
    public static final int TYPE_RIGHT_FOOT_TRACKER = 0x302;

    public long updateTime;

    public Vec3 position;
    public Quaternion rotation;
    public Vec3 acc;
    public Vec3 gyro;
    public Vec3 velocity;
    public Vec3 angularVelocity;

    public long press_keys;
    public long touch_keys;
    public long reverse_keys;

    public Vec2 value_key1;
    public Vec2 value_key2;
    public Vec2 value_key3;
    public Vec2 value_key4;

    public byte[] raw_data;

    public DeviceRealTimeInfo() {
        position = new Vec3();
        rotation = new Quaternion();
        acc = new Vec3();
        gyro = new Vec3();
        velocity = new Vec3();
        angularVelocity = new Vec3();

        value_key1 = new Vec2();
        value_key2 = new Vec2();
        value_key3 = new Vec2();
        value_key4 = new Vec2();

        // Fixed 200-byte default; a parceled copy keeps whatever length the sending array had,
        // since writeByteArray stores the length with the bytes.
        raw_data = new byte[200];
    }

    /**
     * Reads must match writeToParcel field for field; adding, removing or reordering a field in
     * only one of the two shifts every later read and yields wrong values.
     */
    protected DeviceRealTimeInfo(Parcel in) {
        size = in.readInt();
        type = in.readInt();
        power = in.readFloat();
        updateTime = in.readLong();
        // Each nested value is read with its class's loader because writeParcelable stores the
        // class name ahead of the fields.
        position = in.readParcelable(Vec3.class.getClassLoader());
        rotation = in.readParcelable(Quaternion.class.getClassLoader());
        acc = in.readParcelable(Vec3.class.getClassLoader());
        gyro = in.readParcelable(Vec3.class.getClassLoader());
        velocity = in.readParcelable(Vec3.class.getClassLoader());
        angularVelocity = in.readParcelable(Vec3.class.getClassLoader());
        press_keys = in.readLong();
        touch_keys = in.readLong();
        reverse_keys = in.readLong();
        value_key1 = in.readParcelable(Vec2.class.getClassLoader());
        value_key2 = in.readParcelable(Vec2.class.getClassLoader());
        value_key3 = in.readParcelable(Vec2.class.getClassLoader());
        value_key4 = in.readParcelable(Vec2.class.getClassLoader());
        raw_data = in.createByteArray();
    }

    public static final Creator<DeviceRealTimeInfo> CREATOR = new Creator<DeviceRealTimeInfo>() {
        @Override
        public DeviceRealTimeInfo createFromParcel(Parcel in) {
            return new DeviceRealTimeInfo(in);
        }

        @Override
        public DeviceRealTimeInfo[] newArray(int size) {
            return new DeviceRealTimeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(size);
        parcel.writeInt(type);
        parcel.writeFloat(power);
        parcel.writeLong(updateTime);
        parcel.writeParcelable(position, flags);
        parcel.writeParcelable(rotation, flags);
        parcel.writeParcelable(acc, flags);
        parcel.writeParcelable(gyro, flags);
        parcel.writeParcelable(velocity, flags);
        parcel.writeParcelable(angularVelocity, flags);
        parcel.writeLong(press_keys);
        parcel.writeLong(touch_keys);
        parcel.writeLong(reverse_keys);
        parcel.writeParcelable(value_key1, flags);
        parcel.writeParcelable(value_key2, flags);
        parcel.writeParcelable(value_key3, flags);
        parcel.writeParcelable(value_key4, flags);
        parcel.writeByteArray(raw_data);
    }
}
