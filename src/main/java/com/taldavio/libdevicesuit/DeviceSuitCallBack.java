/*
 * Receives device updates, command reply bytes and event strings passed on by DeviceSuit's static
 * methods.
 */
package com.taldavio.libdevicesuit;

import com.taldavio.libdevicesuit.bean.DeviceRealTimeInfo;

public interface DeviceSuitCallBack {
    void OnDataUpdated(DeviceRealTimeInfo realTimeInfo);

    void OnCommandReplay(byte[] payload);

    void OnActionEvent(String event);
}
