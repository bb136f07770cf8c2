/*
 * Bundles the full set of DT270KT device settings into one object, using the same seventeen fields
 * as DT270KTDeviceInfo. These are identifiers, sampling and upload rates, a temperature unit, and
 * an enable flag plus low and up limits for inside humidity, inside temperature and two outside
 * temperatures. An instance can be built in one call through the all-field constructor, or built
 * empty and filled with setters. No value is checked or converted, and each getter returns what
 * was last stored.
 */
package com.example.cem.temyunhttp.bean;

public class DT270KTParameter {

    private int collectRate;
    private String deviceId;
    private int deviceSettingId;
    private String tmpUnit;
    /**
     * Enable flags are Strings, and this class neither restricts nor interprets their values.
     */
    private String humidityInAlarmEnable;
    private float humidityInLowLimitAlarm;
    private float humidityInUpLimitAlarm;
    /**
     * The alarm fields are declared in the order humidityIn, tmpOut2, tmpIn, tmpOut1, not in
     * channel-number order. The constructor takes them in that same order.
     */
    private String tmpOut2AlarmEnable;
    private float tmpOut2LowLimitAlarm;
    /**
     * The accessors keep the tmpOut2tUpLimitAlarm spelling as well.
     */
    private float tmpOut2tUpLimitAlarm;
    private String tmpInAlarmEnable;
    private float tmpInLowLimitAlarm;
    private float tmpInUpLimitAlarm;
    private String tmpOut1AlarmEnable;
    private float tmpOut1LowLimitAlarm;
    private float tmpOut1UpLimitAlarm;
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

    public String getTmpOut2AlarmEnable() {
        return tmpOut2AlarmEnable;
    }

    public void setTmpOut2AlarmEnable(String tmpOut2AlarmEnable) {
        this.tmpOut2AlarmEnable = tmpOut2AlarmEnable;
    }

    public float getTmpOut2LowLimitAlarm() {
        return tmpOut2LowLimitAlarm;
    }

    public void setTmpOut2LowLimitAlarm(float tmpOut2LowLimitAlarm) {
        this.tmpOut2LowLimitAlarm = tmpOut2LowLimitAlarm;
    }

    public float getTmpOut2tUpLimitAlarm() {
        return tmpOut2tUpLimitAlarm;
    }

    public void setTmpOut2tUpLimitAlarm(float tmpOut2tUpLimitAlarm) {
        this.tmpOut2tUpLimitAlarm = tmpOut2tUpLimitAlarm;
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

    public String getTmpOut1AlarmEnable() {
        return tmpOut1AlarmEnable;
    }

    public void setTmpOut1AlarmEnable(String tmpOut1AlarmEnable) {
        this.tmpOut1AlarmEnable = tmpOut1AlarmEnable;
    }

    public float getTmpOut1LowLimitAlarm() {
        return tmpOut1LowLimitAlarm;
    }

    public void setTmpOut1LowLimitAlarm(float tmpOut1LowLimitAlarm) {
        this.tmpOut1LowLimitAlarm = tmpOut1LowLimitAlarm;
    }

    public float getTmpOut1UpLimitAlarm() {
        return tmpOut1UpLimitAlarm;
    }

    public void setTmpOut1UpLimitAlarm(float tmpOut1UpLimitAlarm) {
        this.tmpOut1UpLimitAlarm = tmpOut1UpLimitAlarm;
    }

    public int getUploadDataRate() {
        return uploadDataRate;
    }

    public void setUploadDataRate(int uploadDataRate) {
        this.uploadDataRate = uploadDataRate;
    }

    /**
     * The tmpUnit field is reached through getTempUnit and setTempUnit here, while
     * DT270KTDeviceInfo uses getUnit and setUnit for its tmpUnit field.
     */
    public String getTempUnit() {
        return tmpUnit;
    }

    public void setTempUnit(String tmpUnit) {
        this.tmpUnit = tmpUnit;
    }

    /**
     * Arguments map one to one onto the fields in declaration order: collectRate, deviceId,
     * deviceSettingId and tmpUnit come first. Then, for each of humidityIn, tmpOut2, tmpIn and
     * tmpOut1, the constructor takes the enable String, the low float and the up float, with
     * uploadDataRate last. Neighbouring floats share a type, so swapping a low and up pair such as
     * 10.0f and 40.0f compiles and stores 40.0 as the low limit.
     */
    public DT270KTParameter(int collectRate, String deviceId, int deviceSettingId, String tmpUnit, String humidityInAlarmEnable, float humidityInLowLimitAlarm, float humidityInUpLimitAlarm, String tmpOut2AlarmEnable, float tmpOut2LowLimitAlarm, float tmpOut2tUpLimitAlarm, String tmpInAlarmEnable, float tmpInLowLimitAlarm, float tmpInUpLimitAlarm, String tmpOut1AlarmEnable, float tmpOut1LowLimitAlarm, float tmpOut1UpLimitAlarm, int uploadDataRate) {
        this.collectRate = collectRate;
        this.deviceId = deviceId;
        this.deviceSettingId = deviceSettingId;
        this.tmpUnit = tmpUnit;
        this.humidityInAlarmEnable = humidityInAlarmEnable;
        this.humidityInLowLimitAlarm = humidityInLowLimitAlarm;
        this.humidityInUpLimitAlarm = humidityInUpLimitAlarm;
        this.tmpOut2AlarmEnable = tmpOut2AlarmEnable;
        this.tmpOut2LowLimitAlarm = tmpOut2LowLimitAlarm;
        this.tmpOut2tUpLimitAlarm = tmpOut2tUpLimitAlarm;
        this.tmpInAlarmEnable = tmpInAlarmEnable;
        this.tmpInLowLimitAlarm = tmpInLowLimitAlarm;
        this.tmpInUpLimitAlarm = tmpInUpLimitAlarm;
        this.tmpOut1AlarmEnable = tmpOut1AlarmEnable;
        this.tmpOut1LowLimitAlarm = tmpOut1LowLimitAlarm;
        this.tmpOut1UpLimitAlarm = tmpOut1UpLimitAlarm;
        this.uploadDataRate = uploadDataRate;
    }

    /**
     * Leaves every field at its default (0, 0.0f or null) so the object can be filled through
     * setters.
     */
    public DT270KTParameter() {

    }
}
