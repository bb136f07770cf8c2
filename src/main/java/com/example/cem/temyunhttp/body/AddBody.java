package com.example.cem.temyunhttp.body;

/**
 * Body of /v1/devices/setting/add. The two forms fill different fields; the device id comes in
 * deviceId (6-argument form, from add) or in sn/code (8-argument form, from add_dt270gt).
 */
public class AddBody {

    private String deviceId;
    private String deviceName;
    private String deviceType;
    private String code;
    private float longitude;
    private float latitude;
    private String network;
    private String sn;
    private String address;

    public AddBody() {
    }

    /**
     * Order as AddDeviceActivity fills it: scanned id, region code, coordinates, the name the
     * user typed, the type picked in the spinner.
     */
    public AddBody(String deviceId, String code, float longitude, float latitude, String deviceName, String deviceType) {
        this.deviceId = deviceId;
        this.code = code;
        this.longitude = longitude;
        this.latitude = latitude;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
    }

    public AddBody(String deviceName, String code, float longitude, float latitude, String deviceType, String network, String sn, String address) {
        this.deviceName = deviceName;
        this.code = code;
        this.longitude = longitude;
        this.latitude = latitude;
        this.deviceType = deviceType;
        this.network = network;
        this.sn = sn;
        this.address = address;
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

    public String getCode() {
        return code;
    }

    public float getLongitude() {
        return longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public String getNetwork() {
        return network;
    }

    public String getSn() {
        return sn;
    }

    public String getAddress() {
        return address;
    }
}
