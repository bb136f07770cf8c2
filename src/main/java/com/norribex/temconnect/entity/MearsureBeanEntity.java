/*
 * Holds one temperature reading as a plain bean that MearsureBeanEntityDao reads from and writes
 * to its table. The setters and the all-fields constructor store values as given, except setTime,
 * which also fills day from the time, so readings saved after setTime can be grouped and looked up
 * by calendar day.
 */
package com.norribex.temconnect.entity;

/**
 * One stored reading. day (yyyy-MM-dd) is derived from time in setTime, so the day queries find it.
 */
public class MearsureBeanEntity {
    private Long id;
    private String deviceId;
    private String userId;
    /**
     * Number the server gives this reading, kept apart from the local row key id; the table column
     * for it is NOT NULL, so it defaults to 0 rather than null.
     */
    private long dataId;
    private String state;
    private String time;
    private String day;
    private String temperature;
    private String faceUrl;

    /**
     * Takes day as passed and does not derive it from time, so a caller that builds a reading this
     * way must supply a matching day itself.
     */
    public MearsureBeanEntity(Long id, String deviceId, String userId, long dataId, String state, String time, String day, String temperature, String faceUrl) {
        this.id = id;
        this.deviceId = deviceId;
        this.userId = userId;
        this.dataId = dataId;
        this.state = state;
        this.time = time;
        this.day = day;
        this.temperature = temperature;
        this.faceUrl = faceUrl;
    }

    public MearsureBeanEntity() {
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

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getDataId() {
        return this.dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
        // The server sends "yyyy/MM/dd HH:mm:ss"; the local queries match days as "yyyy-MM-dd".
        if (time != null && time.length() >= 10) {
            this.day = time.substring(0, 10).replace('/', '-');
        }
    }

    public String getDay() {
        return this.day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTemperature() {
        return this.temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getFaceUrl() {
        return this.faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
