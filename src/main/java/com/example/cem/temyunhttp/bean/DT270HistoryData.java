/*
 * Carries one batch of DT270 history readings: a sync value, a list type label and a list of
 * ListBean rows. Each row holds inside and outside temperature and humidity, a unit and a time
 * string. The beans only store what is set, and nothing here sorts, filters or checks the rows.
 */
package com.example.cem.temyunhttp.bean;

import java.util.List;

public class DT270HistoryData {

    private int syncTime;
    private String listType;
    private List<ListBean> list;

    public int getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(int syncTime) {
        this.syncTime = syncTime;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller adding to it changes this object.
     * The value is null until setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private long dataId;
        private float tmpIn;
        private float tmpOut;
        private float humidityIn;
        private float humidityOut;
        private String tmpUnit;
        /**
         * The time is kept as text, so no parsing or time-zone handling happens in this class.
         */
        private String time;

        public long getDataId() {
            return dataId;
        }

        public void setDataId(long dataId) {
            this.dataId = dataId;
        }

        public float getTmpIn() {
            return tmpIn;
        }

        public void setTmpIn(float tmpIn) {
            this.tmpIn = tmpIn;
        }

        public float getTmpOut() {
            return tmpOut;
        }

        public void setTmpOut(float tmpOut) {
            this.tmpOut = tmpOut;
        }

        public float getHumidityIn() {
            return humidityIn;
        }

        public void setHumidityIn(float humidityIn) {
            this.humidityIn = humidityIn;
        }

        public float getHumidityOut() {
            return humidityOut;
        }

        public void setHumidityOut(float humidityOut) {
            this.humidityOut = humidityOut;
        }

        public String getTmpUnit() {
            return tmpUnit;
        }

        public void setTmpUnit(String tmpUnit) {
            this.tmpUnit = tmpUnit;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Argument order is tmpUnit then time, and both are Strings. Swapping them compiles and
         * silently stores the unit as the time. The DT270KT history row takes these two in the
         * opposite order.
         */
        public ListBean(long dataId, float tmpIn, float tmpOut, float humidityIn, float humidityOut, String tmpUnit, String time) {
            this.dataId = dataId;
            this.tmpIn = tmpIn;
            this.tmpOut = tmpOut;
            this.humidityIn = humidityIn;
            this.humidityOut = humidityOut;
            this.tmpUnit = tmpUnit;
            this.time = time;
        }

        public ListBean() {
        }
    }
}
