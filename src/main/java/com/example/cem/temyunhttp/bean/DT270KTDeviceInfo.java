/*
 * Holds the settings of a DT270KT device: identifiers, sampling and upload rates, a temperature
 * unit, and alarm setups for four channels (inside humidity, inside temperature and two outside
 * temperatures). Each channel pairs a String enable flag with float low and up limits. The fields
 * match DT270KTParameter one for one. The class has only the implicit no-arg constructor, so an
 * instance is filled through setters.
 */
package com.example.cem.temyunhttp.bean;

/**
 * No toString is defined, so printing an instance gives Object's default class-name-and-hash text.
 */
public class DT270KTDeviceInfo {

    /**
     * Fields start at Java defaults until set: 0 for ints, 0.0f for limits and null for Strings.
     */
    private int collectRate;
    private String deviceId;
    private int deviceSettingId;
    private String tmpUnit;
    private String humidityInAlarmEnable;
    private float humidityInLowLimitAlarm;
    private float humidityInUpLimitAlarm;
    private String tmpOut2AlarmEnable;
    private float tmpOut2LowLimitAlarm;
    /**
     * The getter and setter keep the tmpOut2tUpLimitAlarm spelling, so callers must use
     * getTmpOut2tUpLimitAlarm and setTmpOut2tUpLimitAlarm.
     */
    private float tmpOut2tUpLimitAlarm;
    private String tmpInAlarmEnable;
    /**
     * Nothing ties a limit pair together, so the setters accept a low limit above the up limit
     * without complaint.
     */
    private float tmpInLowLimitAlarm;
    private float tmpInUpLimitAlarm;
    private String tmpOut1AlarmEnable;
    private float tmpOut1LowLimitAlarm;
    private float tmpOut1UpLimitAlarm;
    /**
     * uploadDataRate and collectRate are separate ints, and no relation between them is enforced.
     */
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

    /**
     * The accessor pair for tmpUnit is named getUnit and setUnit, and there is no getTmpUnit.
     * DT270KTParameter reaches the same field through getTempUnit, so copying between the two
     * classes has to map these by hand.
     */
    public String getUnit() {
        return tmpUnit;
    }

    public void setUnit(String tmpUnit) {
        this.tmpUnit = tmpUnit;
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
}
