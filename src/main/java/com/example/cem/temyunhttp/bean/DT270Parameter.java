/*
 * Holds one set of device settings as plain mutable fields: a collect rate and an upload rate, a
 * device id and a settings id, four alarm groups and a unit String. The alarm groups are humidity
 * in, humidity out, temperature in and temperature out, and each has a String enable flag plus a
 * float low and up limit. Values go in through the seventeen-argument constructor or the setters
 * and come out through the getters. No method computes or checks anything, and toString gives a
 * one-line text of the values.
 */
package com.example.cem.temyunhttp.bean;

public class DT270Parameter {

    private int collectRate;//采集率
    private String deviceId;//设备ID
    private int deviceSettingId;//设备配置ID
    /**
     * Every alarm group uses the same three fields: an enable flag kept as a String exactly as
     * given, then a low and an up limit. Nothing here compares the two limits, so a low limit
     * above the up limit is stored unchanged.
     */
    private String humidityInAlarmEnable;
    private float humidityInLowLimitAlarm;
    private float humidityInUpLimitAlarm;
    private String humidityOutAlarmEnable;
    private float humidityOutLowLimitAlarm;
    private float humidityOutUpLimitAlarm;
    /**
     * The temperature groups mirror the humidity ones field for field. Adding or removing a field
     * here also means updating the constructor and toString, which list every field by hand.
     */
    private String tmpInAlarmEnable;
    private float tmpInLowLimitAlarm;
    private float tmpInUpLimitAlarm;
    private String tmpOutAlarmEnable;
    private float tmpOutLowLimitAlarm;
    private float tmpOutUpLimitAlarm;
    /**
     * This is an int like collectRate, and nothing ties the two rates together, so either one may
     * hold zero or a negative value.
     */
    private int uploadDataRate;
    /**
     * This field is read and written only through getTempUnit and setTempUnit, whose names differ
     * from the field's. The bean property name is therefore tempUnit while the field name is
     * tmpUnit.
     */
    private String tmpUnit;

    public int getCollectRate() {
        return collectRate;
    }

    /**
     * The value is stored as given. The setters in this class do no range or null checks, so zero,
     * negative or null values are kept and returned by the matching getter.
     */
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

    @Override
    public String toString() {
        // The text is built by concatenation in field order, with String fields in single quotes.
        // tmpUnit is not part of it, so a logged value shows no unit.
        return "DT270Parameter{" +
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

    public String getTempUnit() {
        return tmpUnit;
    }

    public void setTempUnit(String tmpUnit) {
        this.tmpUnit = tmpUnit;
    }

    /**
     * Every field is taken positionally in declaration order, ending with uploadDataRate and
     * tmpUnit. Each enable String is followed by two float limits, so swapping a low and an up
     * limit still compiles, and callers must keep the order exactly.
     */
    public DT270Parameter(int collectRate, String deviceId, int deviceSettingId, String humidityInAlarmEnable, float humidityInLowLimitAlarm, float humidityInUpLimitAlarm, String humidityOutAlarmEnable, float humidityOutLowLimitAlarm, float humidityOutUpLimitAlarm, String tmpInAlarmEnable, float tmpInLowLimitAlarm, float tmpInUpLimitAlarm, String tmpOutAlarmEnable, float tmpOutLowLimitAlarm, float tmpOutUpLimitAlarm, int uploadDataRate, String tmpUnit) {
        this.collectRate = collectRate;
        this.deviceId = deviceId;
        this.deviceSettingId = deviceSettingId;
        this.humidityInAlarmEnable = humidityInAlarmEnable;
        this.humidityInLowLimitAlarm = humidityInLowLimitAlarm;
        this.humidityInUpLimitAlarm = humidityInUpLimitAlarm;
        this.humidityOutAlarmEnable = humidityOutAlarmEnable;
        this.humidityOutLowLimitAlarm = humidityOutLowLimitAlarm;
        this.humidityOutUpLimitAlarm = humidityOutUpLimitAlarm;
        this.tmpInAlarmEnable = tmpInAlarmEnable;
        this.tmpInLowLimitAlarm = tmpInLowLimitAlarm;
        this.tmpInUpLimitAlarm = tmpInUpLimitAlarm;
        this.tmpOutAlarmEnable = tmpOutAlarmEnable;
        this.tmpOutLowLimitAlarm = tmpOutLowLimitAlarm;
        this.tmpOutUpLimitAlarm = tmpOutUpLimitAlarm;
        this.uploadDataRate = uploadDataRate;
        this.tmpUnit = tmpUnit;
    }

    /**
     * Every int is left at 0, every float at 0.0 and every String at null until the setters run.
     * Getters on a fresh instance return those defaults.
     */
    public DT270Parameter() {
    }
}
