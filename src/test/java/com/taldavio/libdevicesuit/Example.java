/*
 * Runs each DeviceSuit call once under Robolectric and prints what comes back, as a worked demo
 * rather than a check. A listener that prints every callback is installed first, so the replies,
 * action events and data updates appear on standard output mixed with the library's own log lines.
 */
package com.taldavio.libdevicesuit;

import com.taldavio.libdevicesuit.bean.DeviceRealTimeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * Uses each job of the library once, with Robolectric as the Android host: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        // Sends Robolectric's captured Android log to standard output so the library's log lines
        // show up beside the printed callbacks.
        ShadowLog.stream = System.out;
        DeviceSuit.setCallback(new DeviceSuitCallBack() {
            public void OnDataUpdated(DeviceRealTimeInfo info) {
                System.out.println("OnDataUpdated: type " + info.type + " at " + info.updateTime);
            }

            public void OnCommandReplay(byte[] payload) {
                System.out.println("OnCommandReplay: " + Arrays.toString(payload));
            }

            public void OnActionEvent(String event) {
                System.out.println("OnActionEvent: " + event);
            }
        });
        // Level 1 is the setting under which the library writes its event logs, so the demo shows
        // them.
        DeviceSuit.set_log_enable(1);
        System.out.println("version " + DeviceSuit.getVersion());
        DeviceSuit.write(new byte[]{0x01, 0x02, 0x03});
        System.out.println("action answered " + DeviceSuit.action("{\"cmd\":\"recenter\"}"));
        DeviceSuit.haptic_with_arg(1, 170f, 0.5f, 100f);
        DeviceSuit.haptic_with_audio_file("/sdcard/haptic.wav", 1);
        DeviceSuit.set_haptic_audio_config(16, 1, 48000, 20);
        DeviceSuit.haptic_with_audio_buffer(new byte[960], 960, 1);
        DeviceSuit.stop_haptic(1);
        // The foot tracker is included so the output shows an unknown type coming back with type
        // and time both 0, next to the two known types.
        for (int type : new int[]{DeviceRealTimeInfo.TYPE_HMD, DeviceRealTimeInfo.TYPE_LEFT_CONTROLLER,
                DeviceRealTimeInfo.TYPE_LEFT_FOOT_TRACKER}) {
            DeviceRealTimeInfo info = DeviceSuit.getDeviceRealTimeInfo(type);
            System.out.println("getDeviceRealTimeInfo(" + type + "): type " + info.type + " at " + info.updateTime);
        }
    }
}
