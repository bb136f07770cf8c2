/*
 * Carries one batch of DT270KT history readings: a sync value, a list type label and a list of
 * ListBean rows. Each row holds one inside temperature, two outside temperatures, an inside
 * humidity, a time string and a unit. Rows are stored as given, with no checks or ordering.
 */
package com.example.cem.temyunhttp.bean;

import java.util.List;

public class DT270KTHistoryData {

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
     * Hands back the stored list reference, so changes made by the caller show up here. The value
     * is null until setList runs.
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
        /**
         * tmpOut1 and tmpOut2 are two separate outside readings. Unlike the DT270 history row, a
         * row here has no outside humidity.
         */
        private float tmpOut1;
        private float tmpOut2;
        private float humidityIn;
        private String time;
        private String tmpUnit;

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

        public float getTmpOut1() {
            return tmpOut1;
        }

        public void setTmpOut1(float tmpOut1) {
            this.tmpOut1 = tmpOut1;
        }

        public float getTmpOut2() {
            return tmpOut2;
        }

        public void setTmpOut2(float tmpOut2) {
            this.tmpOut2 = tmpOut2;
        }

        public float getHumidityIn() {
            return humidityIn;
        }

        public void setHumidityIn(float humidityIn) {
            this.humidityIn = humidityIn;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTmpUnit() {
            return tmpUnit;
        }

        public void setTmpUnit(String tmpUnit) {
            this.tmpUnit = tmpUnit;
        }

        /**
         * Here time comes before tmpUnit, and both are Strings. Passing them in
         * DT270HistoryData.ListBean order compiles but puts the unit into time and the time into
         * tmpUnit.
         */
        public ListBean(long dataId, float tmpIn, float tmpOut1, float tmpOut2, float humidityIn, String time, String tmpUnit) {
            this.dataId = dataId;
            this.tmpIn = tmpIn;
            this.tmpOut1 = tmpOut1;
            this.tmpOut2 = tmpOut2;
            this.humidityIn = humidityIn;
            this.time = time;
            this.tmpUnit = tmpUnit;
        }

        public ListBean() {
        }

        @Override
        public String toString() {
            // tmpUnit is left out of the text, and time is quoted. For example, a row with time
            // unset prints as ListBean{dataId=7, tmpIn=21.5, ..., time='null'}.
            return "ListBean{" +
                    "dataId=" + dataId +
                    ", tmpIn=" + tmpIn +
                    ", tmpOut1=" + tmpOut1 +
                    ", tmpOut2=" + tmpOut2 +
                    ", humidityIn=" + humidityIn +
                    ", time='" + time + '\'' +
                    '}';
        }
    }
}
