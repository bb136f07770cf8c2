package com.norribex.temconnect.bean;

/**
 * One reading as shown by the graph and the list. time is the server's "yyyy/MM/dd HH:mm:ss" text;
 * SortListUtil reads the field "time" by reflection, so it must stay declared here.
 */
public class TemDataBean {
    private String state;
    private String temperature;
    private String time;
    private String faceUrl;
    private long dataId;

    public TemDataBean(String state, String temperature, String time, String faceUrl, long dataId) {
        this.state = state;
        this.temperature = temperature;
        this.time = time;
        this.faceUrl = faceUrl;
        this.dataId = dataId;
    }

    public String getState() {
        return state;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getTime() {
        return time;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public long getDataId() {
        return dataId;
    }

    /**
     * The date part of time (before the space), e.g. "2024/05/01".
     */
    public String getFormatDate() {
        int space = time.indexOf(' ');
        return space < 0 ? time : time.substring(0, space);
    }

    /**
     * The clock part of time (after the space), e.g. "08:30:15".
     */
    public String getFormatTime() {
        int space = time.indexOf(' ');
        return space < 0 ? "" : time.substring(space + 1);
    }
}
