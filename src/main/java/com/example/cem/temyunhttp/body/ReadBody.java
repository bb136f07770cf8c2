/*
 * Holds the target device id and a list of alarm ids as a plain mutable bean; both constructors
 * and setters store the given list reference as is, and the no-argument constructor leaves both
 * fields null.
 */
package com.example.cem.temyunhttp.body;

import java.util.List;

public class ReadBody {
    private String deviceId;
    private List<Long> deviceAlarmIds;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<Long> getDeviceAlarmIds() {
        return deviceAlarmIds;
    }

    public void setDeviceAlarmIds(List<Long> deviceAlarmIds) {
        this.deviceAlarmIds = deviceAlarmIds;
    }

    public ReadBody(String deviceId, List<Long> deviceAlarmIds) {
        this.deviceId = deviceId;
        this.deviceAlarmIds = deviceAlarmIds;
    }

    public ReadBody() {
    }
}
