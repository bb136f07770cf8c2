/*
 * Carries one device record from the server: identity (id, name, type, serial), network, region
 * code, address with coordinates, a time text and an unread alarm count.
 */
package com.example.cem.temyunhttp.bean;

/**
 * Answer of /v1/dt270gt/devices/devices_info: the device record of one bound DT-270.
 */
public class DT270DeviceBean {

    private String deviceId;
    private String deviceName;
    private String deviceType;
    private String sn;
    private String network;
    private String code;
    private String address;
    /**
     * Floats keep about seven significant digits, so a coordinate such as 113.12345 is held to
     * about five decimal places.
     */
    private float longitude;
    private float latitude;
    private String time;
    private int unreadAlarmAmount;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getSn() {
        return sn;
    }

    public String getNetwork() {
        return network;
    }

    public String getCode() {
        return code;
    }

    public String getAddress() {
        return address;
    }

    public float getLongitude() {
        return longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public String getTime() {
        return time;
    }
}
