/*
 * Plain entity for DEVICE_BEAN_ENTITY. DeviceBeanEntityDao builds it through the five-argument
 * constructor in column order and writes it through the getters.
 */
package com.norribex.temconnect.entity;

/**
 * One row per device: its name, type and the server's syncTime cursor for today's readings.
 */
public class DeviceBeanEntity {
    /**
     * Boxed so that null can mean not yet inserted. The DAO then leaves the key to SQLite and
     * stores the row id back through setId.
     */
    private Long id;
    private String deviceId;
    private String deviceName;
    private String deviceType;
    /**
     * Primitive, so it is 0 until set and always has a value for the NOT NULL SYNC_TIME column.
     */
    private long syncTime;

    /**
     * Argument order must match the DAO's column order: id, deviceId, deviceName, deviceType,
     * syncTime.
     */
    public DeviceBeanEntity(Long id, String deviceId, String deviceName, String deviceType, long syncTime) {
        this.id = id;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.syncTime = syncTime;
    }

    /**
     * Empty constructor for filling the fields with setters, for example before an insert.
     */
    public DeviceBeanEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public long getSyncTime() {
        return this.syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }
}
