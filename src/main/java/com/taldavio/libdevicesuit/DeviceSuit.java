/*
 * Loads the native library when the class is first used and exposes static native entry points for
 * raw writes, haptic playback and JSON actions. Three cached DeviceRealTimeInfo objects, one each
 * for the headset and the two controllers, are refilled in place by the native refresh call
 * whenever getDeviceRealTimeInfo asks for them. The static event methods pass data to the single
 * callback held in a shared static field, so a callback must be set before events arrive or they
 * are dropped after optional logging.
 */
package com.taldavio.libdevicesuit;

import android.util.Log;

import com.taldavio.libdevicesuit.bean.DeviceRealTimeInfo;

public class DeviceSuit {

    public static String getVersion(){
        return "1.0.0";
    }

    static {
        // Bound at class initialization, so a missing library makes that initialization fail with
        // UnsatisfiedLinkError before any native method can run.
        System.loadLibrary("deviceLib_java");
    }

    public static native void write(byte[] buffer);

    public static native void haptic_with_arg(int pos, float frequency, float amplitude, float duration_ms);

    public static native void haptic_with_audio_file(String path, int channel);

    public static native void set_haptic_audio_config(int bit_depth, int channels, int samples_per_sec, int send_interval_ms);

    public static native void haptic_with_audio_buffer(byte[] data, int size, int channel);

    public static native void stop_haptic(int channel);

    public static native String action(String json);

    private static int inited = 0;

    private static final String TAG = "kin";

    public static void set_log_enable(int _log_enable) {
        Log.d(TAG, "set_log_enable: " + _log_enable);
        // Only the value 1 turns on logging in notifyEvent and onCommandReplay; 2 or -1 leaves it
        // off.
        is_log = _log_enable;
    }

    /**
     * Each call for the same type returns this same object after refreshing it, so a reference a
     * caller keeps changes on later calls.
     */
    private static DeviceRealTimeInfo hmd = new DeviceRealTimeInfo();
    private static DeviceRealTimeInfo left = new DeviceRealTimeInfo();
    private static DeviceRealTimeInfo right = new DeviceRealTimeInfo();

    // refresh DeviceRealTimeInfo and get DeviceRealTimeInfo //
    public static DeviceRealTimeInfo getDeviceRealTimeInfo(int type){
        // select return
        DeviceRealTimeInfo _info = null;
        if(type == DeviceRealTimeInfo.TYPE_HMD){
            _info = hmd;
        }else if(type == DeviceRealTimeInfo.TYPE_LEFT_CONTROLLER){
            _info = left;
        }else if(type == DeviceRealTimeInfo.TYPE_RIGHT_CONTROLLER){
            _info = right;
        }else{
            // Types with no cached slot, such as TYPE_LEFT_FOOT_TRACKER (0x301), get a fresh
            // default object and no native refresh.
            return new DeviceRealTimeInfo();
        }

        // refresh
        refreshDeviceRealTimeInfo(type, _info);
        return _info;
    }

    private static native void refreshDeviceRealTimeInfo(int type, DeviceRealTimeInfo info);

    private static byte[] DeviceCommandReplayData = new byte[1024];

    private static int step = 0;

    private static int is_log = 0;

    ///// callback for cpp  ////
    public static void notifyEvent(String event) {
        if (is_log == 1) {
            Log.d(TAG, "java onCommandReplay: " + event);
        }

        if (callback != null) {
            callback.OnActionEvent(event);
        }
    }

    public static void onRealTimeInfo(DeviceRealTimeInfo realTimeInfo){
        step += 1;
        // Logs only every 1000th update, at step 1000, 2000 and so on, whatever is_log holds.
        if(step % 1000 == 0) {
            Log.d(TAG, "onRealTimeInfo: received realTimeInfo: "+ realTimeInfo.updateTime);
        }

        if (callback != null) {
            callback.OnDataUpdated(realTimeInfo);
        }
    }

    public static void onCommandReplay(byte[] data){

        if (is_log == 1) {
            Log.d(TAG, "java onCommandReplay: ");
        }

        if (callback != null) {
            callback.OnCommandReplay(data);
        }
    }

    private static DeviceSuitCallBack callback;

    public static void setCallback(DeviceSuitCallBack _callback) {
        Log.d(TAG, "java setCallback: ===========================");
        callback = _callback;
    }
}
