/*
 * Checks that a fully populated DeviceRealTimeInfo survives a round trip through an Android
 * Parcel. The test gives every numeric field a distinct value and writes the object into a Parcel.
 * It then rewinds the Parcel, reads the object back through CREATOR, and compares every numeric
 * field plus the raw byte data.
 */
package com.taldavio.libdevicesuit.bean;

import static org.junit.Assert.assertArrayEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceRealTimeInfoTest {

    /**
     * Flattens every numeric field into one float array in a fixed order, so that a single array
     * comparison covers them all; the small test values convert to float exactly.
     */
    private static float[] values(DeviceRealTimeInfo d) {
        return new float[]{d.size, d.type, d.power, d.updateTime, d.press_keys, d.touch_keys, d.reverse_keys,
                d.position.x, d.position.y, d.position.z, d.acc.x, d.acc.y, d.acc.z, d.gyro.x, d.gyro.y, d.gyro.z,
                d.velocity.x, d.velocity.y, d.velocity.z,
                d.angularVelocity.x, d.angularVelocity.y, d.angularVelocity.z,
                d.rotation.x, d.rotation.y, d.rotation.z, d.rotation.w, d.value_key1.x, d.value_key1.y,
                d.value_key2.x, d.value_key2.y, d.value_key3.x, d.value_key3.y, d.value_key4.x, d.value_key4.y};
    }

    @Test
    public void everyFieldSurvivesTheParcel() {
        DeviceRealTimeInfo info = new DeviceRealTimeInfo();
        info.size = 1;
        info.type = 2;
        info.power = 3;
        info.updateTime = 4;
        info.press_keys = 5;
        info.touch_keys = 6;
        info.reverse_keys = 7;
        Vec3[] vecs = {info.position, info.acc, info.gyro, info.velocity, info.angularVelocity};
        for (int n = 0; n < vecs.length; n++) {
            // Each vector gets three consecutive values: position 10 to 12, acc 13 to 15, on up to
            // angularVelocity 22 to 24. With distinct values, a swapped field shows up as a
            // mismatch.
            vecs[n].x = 10 + 3 * n;
            vecs[n].y = 11 + 3 * n;
            vecs[n].z = 12 + 3 * n;
        }
        info.rotation.x = 30;
        info.rotation.y = 31;
        info.rotation.z = 32;
        info.rotation.w = 33;
        Vec2[] keys = {info.value_key1, info.value_key2, info.value_key3, info.value_key4};
        for (int n = 0; n < keys.length; n++) {
            // The key pairs take the values 40 and 41 for value_key1, up through 46 and 47 for
            // value_key4.
            keys[n].x = 40 + 2 * n;
            keys[n].y = 41 + 2 * n;
        }
        info.raw_data = new byte[]{1, 2, 3};

        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinds to the start, since writing leaves the read position at the end of the data.
        parcel.setDataPosition(0);
        DeviceRealTimeInfo back = DeviceRealTimeInfo.CREATOR.createFromParcel(parcel);

        // A delta of 0 requires an exact match for every value.
        assertArrayEquals(values(info), values(back), 0);
        assertArrayEquals(new byte[]{1, 2, 3}, back.raw_data);
    }
}
