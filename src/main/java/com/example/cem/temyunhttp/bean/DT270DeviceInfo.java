/*
 * Holds one DT270 device's settings as a mutable bean: identifiers, sampling and upload rates, a
 * temperature unit, and alarm setups for four channels (inside and outside humidity, inside and
 * outside temperature). Each channel pairs a String enable flag with a float low limit and a float
 * up limit. The class does no checking or conversion of its own. Every getter returns the field as
 * last set, and toString renders the fields as text.
 */
package com.example.cem.temyunhttp.bean;

/**
 * Unset fields keep Java defaults: 0 for the int rates and ids, 0.0f for every limit, and null for
 * deviceId, tmpUnit and each enable flag. A reader therefore cannot tell a limit of 0 from one
 * never set.
 */
public class DT270DeviceInfo {

    /**
     * Both rates are plain ints with no unit or range enforced here, so a setter stores 0 or a
     * negative value unchanged.
     */
    private int collectRate;
    private String deviceId;
    private int deviceSettingId;
    /**
     * The enable flags are Strings, not booleans, and this class does not fix which values they
     * may take. Compare them exactly as the producer writes them.
     */
    private String humidityInAlarmEnable;
    /**
     * Low and up limits are stored independently, and nothing here keeps low below up. Setting a
     * low of 30.0 and an up of 20.0 is accepted as is.
     */
    private float humidityInLowLimitAlarm;
    private float humidityInUpLimitAlarm;
    private String humidityOutAlarmEnable;
    private float humidityOutLowLimitAlarm;
    private float humidityOutUpLimitAlarm;
    private String tmpInAlarmEnable;
    private float tmpInLowLimitAlarm;
    private float tmpInUpLimitAlarm;
    private String tmpOutAlarmEnable;
    private float tmpOutLowLimitAlarm;
    private float tmpOutUpLimitAlarm;
    /**
     * Unit label for the temperature values; setting it does not convert any stored limit.
     */
    private String tmpUnit;
    private int uploadDataRate;

    public int getCollectRate() {
        return collectRate;
    }

    public void setCollectRate(int collectRate) {
        this.collectRate = collectRate;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceSettingId() {
        return deviceSettingId;
    }

    public void setDeviceSettingId(int deviceSettingId) {
        this.deviceSettingId = deviceSettingId;
    }

    public String getHumidityInAlarmEnable() {
        return humidityInAlarmEnable;
    }

    public void setHumidityInAlarmEnable(String humidityInAlarmEnable) {
        this.humidityInAlarmEnable = humidityInAlarmEnable;
    }

    public float getHumidityInLowLimitAlarm() {
        return humidityInLowLimitAlarm;
    }

    public void setHumidityInLowLimitAlarm(float humidityInLowLimitAlarm) {
        this.humidityInLowLimitAlarm = humidityInLowLimitAlarm;
    }

    public float getHumidityInUpLimitAlarm() {
        return humidityInUpLimitAlarm;
    }

    public void setHumidityInUpLimitAlarm(float humidityInUpLimitAlarm) {
        this.humidityInUpLimitAlarm = humidityInUpLimitAlarm;
    }

    public String getHumidityOutAlarmEnable() {
        return humidityOutAlarmEnable;
    }

    public void setHumidityOutAlarmEnable(String humidityOutAlarmEnable) {
        this.humidityOutAlarmEnable = humidityOutAlarmEnable;
    }

    public float getHumidityOutLowLimitAlarm() {
        return humidityOutLowLimitAlarm;
    }

    public void setHumidityOutLowLimitAlarm(float humidityOutLowLimitAlarm) {
        this.humidityOutLowLimitAlarm = humidityOutLowLimitAlarm;
    }

    public float getHumidityOutUpLimitAlarm() {
        return humidityOutUpLimitAlarm;
    }

    public void setHumidityOutUpLimitAlarm(float humidityOutUpLimitAlarm) {
        this.humidityOutUpLimitAlarm = humidityOutUpLimitAlarm;
    }

    public String getTmpInAlarmEnable() {
        return tmpInAlarmEnable;
    }

    public void setTmpInAlarmEnable(String tmpInAlarmEnable) {
        this.tmpInAlarmEnable = tmpInAlarmEnable;
    }

    public float getTmpInLowLimitAlarm() {
        return tmpInLowLimitAlarm;
    }

    public void setTmpInLowLimitAlarm(float tmpInLowLimitAlarm) {
        this.tmpInLowLimitAlarm = tmpInLowLimitAlarm;
    }

    public float getTmpInUpLimitAlarm() {
        return tmpInUpLimitAlarm;
    }

    public void setTmpInUpLimitAlarm(float tmpInUpLimitAlarm) {
        this.tmpInUpLimitAlarm = tmpInUpLimitAlarm;
    }

    public String getTmpOutAlarmEnable() {
        return tmpOutAlarmEnable;
    }

    public void setTmpOutAlarmEnable(String tmpOutAlarmEnable) {
        this.tmpOutAlarmEnable = tmpOutAlarmEnable;
    }

    public float getTmpOutLowLimitAlarm() {
        return tmpOutLowLimitAlarm;
    }

    public void setTmpOutLowLimitAlarm(float tmpOutLowLimitAlarm) {
        this.tmpOutLowLimitAlarm = tmpOutLowLimitAlarm;
    }

    public float getTmpOutUpLimitAlarm() {
        return tmpOutUpLimitAlarm;
    }

    public void setTmpOutUpLimitAlarm(float tmpOutUpLimitAlarm) {
        this.tmpOutUpLimitAlarm = tmpOutUpLimitAlarm;
    }

    public int getUploadDataRate() {
        return uploadDataRate;
    }

    public void setUploadDataRate(int uploadDataRate) {
        this.uploadDataRate = uploadDataRate;
    }

    public String getTmpUnit() {
        return tmpUnit;
    }

    public void setTmpUnit(String tmpUnit) {
        this.tmpUnit = tmpUnit;
    }

    @Override
    public String toString() {
        // Builds the text field by field and wraps String values in single quotes. tmpUnit is not
        // included, so two objects differing only in unit print the same. Example: collectRate 5
        // with deviceId unset starts as DT270DeviceInfo{collectRate=5, deviceId='null'.
        return "DT270DeviceInfo{" +
                "collectRate=" + collectRate +
                ", deviceId='" + deviceId + '\'' +
                ", deviceSettingId=" + deviceSettingId +
                ", humidityInAlarmEnable='" + humidityInAlarmEnable + '\'' +
                ", humidityInLowLimitAlarm=" + humidityInLowLimitAlarm +
                ", humidityInUpLimitAlarm=" + humidityInUpLimitAlarm +
                ", humidityOutAlarmEnable='" + humidityOutAlarmEnable + '\'' +
                ", humidityOutLowLimitAlarm=" + humidityOutLowLimitAlarm +
                ", humidityOutUpLimitAlarm=" + humidityOutUpLimitAlarm +
                ", tmpInAlarmEnable='" + tmpInAlarmEnable + '\'' +
                ", tmpInLowLimitAlarm=" + tmpInLowLimitAlarm +
                ", tmpInUpLimitAlarm=" + tmpInUpLimitAlarm +
                ", tmpOutAlarmEnable='" + tmpOutAlarmEnable + '\'' +
                ", tmpOutLowLimitAlarm=" + tmpOutLowLimitAlarm +
                ", tmpOutUpLimitAlarm=" + tmpOutUpLimitAlarm +
                ", uploadDataRate=" + uploadDataRate +
                '}';
    }
}
