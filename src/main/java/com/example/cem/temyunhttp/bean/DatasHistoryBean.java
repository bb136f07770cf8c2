/*
 * Holds one history result: the counts highFever, lowFever, normal and total, a syncTime, a
 * maxTemperature and a list of MearsureBean entries, one per reading. Gson's SerializedName maps
 * the JSON key "list" onto mearsureList, while the other fields match by their own names. Each
 * entry carries a long id, a state String, a float temperature, a time String and a faceUrl
 * String. Both classes render themselves through toString, and the outer text embeds each entry's
 * text through the list.
 */
package com.example.cem.temyunhttp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DatasHistoryBean {

    private int syncTime;
    /**
     * The count fields and total are independent ints. Nothing here checks that they add up, and
     * each one stays 0 when the source lacks it.
     */
    private int highFever;
    private int lowFever;
    private int normal;

    public int getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(int syncTime) {
        this.syncTime = syncTime;
    }

    public int getHighFever() {
        return highFever;
    }

    public void setHighFever(int highFever) {
        this.highFever = highFever;
    }

    public int getLowFever() {
        return lowFever;
    }

    public void setLowFever(int lowFever) {
        this.lowFever = lowFever;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public float getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(float maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    /**
     * These fields are declared after their accessors. Java field order has no effect on access,
     * and Gson matches fields by name, so this placement changes nothing.
     */
    private float maxTemperature;
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Because of this annotation, Gson reads and writes the key "list" instead of mearsureList.
     * The getter returns null when that key was absent.
     */
    @SerializedName("list")
    private List<MearsureBean> mearsureList;

    public List<MearsureBean> getMearsureList() {
        return mearsureList;
    }

    public void setMearsureList(List<MearsureBean> mearsureList) {
        this.mearsureList = mearsureList;
    }

    @Override
    public String toString() {
        return "DatasHistoryBean{" +
                "syncTime=" + syncTime +
                ", highFever=" + highFever +
                ", lowFever=" + lowFever +
                ", normal=" + normal +
                ", maxTemperature=" + maxTemperature +
                ", total=" + total +
                ", mearsureList=" + mearsureList +
                '}';
    }

    /**
     * The class is static, so entries exist without any enclosing DatasHistoryBean. time is kept
     * as a raw String and is never parsed into a date.
     */
    public static class MearsureBean {

        private long dataId;
        private String state;
        private float temperature;
        private String time;
        private String faceUrl;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public float getTemperature() {
            return temperature;
        }

        public void setTemperature(float temperature) {
            this.temperature = temperature;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }
        public long getDataId() {
            return dataId;
        }

        public void setDataId(long dataId) {
            this.dataId = dataId;
        }

        @Override
        public String toString() {
            return "MearsureBean{" +
                    "dataId=" + dataId +
                    ", state='" + state + '\'' +
                    ", temperature=" + temperature +
                    ", time='" + time + '\'' +
                    ", faceUrl='" + faceUrl + '\'' +
                    '}';
        }
    }
}
