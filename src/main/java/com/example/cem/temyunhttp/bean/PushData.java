/*
 * Holds the same five push settings as PushConfigBean, field for field, with matching
 * constructors, accessors and toString layout apart from the class name in the text. No method
 * validates input, so a zero interval or a null push type is stored and returned unchanged.
 */
package com.example.cem.temyunhttp.bean;

public class PushData {

    private int amount;
    private int deviceConfigId;
    private String deviceId;
    private String pushType;
    private int timeInterval;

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
     * Parameters follow declaration order. The three int parameters share a type, so their order
     * must be kept by the caller.
     */
    public PushData(int amount, int deviceConfigId, String deviceId, String pushType, int timeInterval) {
        this.amount = amount;
        this.deviceConfigId = deviceConfigId;
        this.deviceId = deviceId;
        this.pushType = pushType;
        this.timeInterval = timeInterval;
    }

    /**
     * The ints stay at 0 and the Strings at null until the setters fill them.
     */
    public PushData() {
    }

    @Override
    public String toString() {
        return "PushData{" +
                "amount=" + amount +
                ", deviceConfigId=" + deviceConfigId +
                ", deviceId='" + deviceId + '\'' +
                ", pushType='" + pushType + '\'' +
                ", timeInterval=" + timeInterval +
                '}';
    }
}
