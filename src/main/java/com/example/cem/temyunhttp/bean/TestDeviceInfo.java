package com.example.cem.temyunhttp.bean;

/**
 * A bound device's measure point: list item of devices_info and body of measure_point (rename).
 */
public class TestDeviceInfo {

    private String deviceId;
    private String deviceName;
    private String deviceType;
    private String address;
    private float longitude;
    private float latitude;

    public TestDeviceInfo() {
    }

    /**
     * Argument order as measure_point fills it: the device id, the location text, the
     * coordinates, then the new device name.
     */
    public TestDeviceInfo(String deviceId, String address, float longitude, float latitude, String deviceName) {
        this.deviceId = deviceId;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.deviceName = deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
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
}
