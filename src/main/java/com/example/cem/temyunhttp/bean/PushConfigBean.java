/*
 * Carries one device's push configuration: a threshold amount, a config id, the device id, a push
 * type String and a time interval. Values are set either through the five-argument constructor or
 * through the no-arg constructor plus the setters. PushData has the same five fields in the same
 * order, so moving values between the two classes means copying each field.
 */
package com.example.cem.temyunhttp.bean;

public class PushConfigBean {

    private int amount;//阈值
    private int deviceConfigId;
    private String deviceId;
    private String pushType;// 推送方式
    private int timeInterval;//间隔时间

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getDeviceConfigId() {
        return deviceConfigId;
    }

    public void setDeviceConfigId(int deviceConfigId) {
        this.deviceConfigId = deviceConfigId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    /**
     * Arguments follow field order. amount, deviceConfigId and timeInterval are all ints, so
     * swapped values still compile.
     */
    public PushConfigBean(int amount, int deviceConfigId, String deviceId, String pushType, int timeInterval) {
        this.amount = amount;
        this.deviceConfigId = deviceConfigId;
        this.deviceId = deviceId;
        this.pushType = pushType;
        this.timeInterval = timeInterval;
    }

    public PushConfigBean() {
    }

    @Override
    public String toString() {
        return "PushConfigBean{" +
                "amount=" + amount +
                ", deviceConfigId=" + deviceConfigId +
                ", deviceId='" + deviceId + '\'' +
                ", pushType='" + pushType + '\'' +
                ", timeInterval=" + timeInterval +
                '}';
    }
}
