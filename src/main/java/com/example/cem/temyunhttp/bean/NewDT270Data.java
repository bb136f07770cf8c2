/*
 * Holds one page of the DT-270 latest-data answer. It has the paging numbers pageNum, pageSize and
 * total, plus one DeviceInfo per device. Each DeviceInfo carries the device's last time, its
 * temperature and humidity readings, its state and its alarm count.
 */
package com.example.cem.temyunhttp.bean;

import java.util.List;

/**
 * Answer of /v1/dt270gt/data/latest/latest_datas: the user's DT-270 devices with their latest
 * channels, in each device's tmpUnit.
 */
public class NewDT270Data {

    /**
     * If pages count from 1, page n covers items (n-1)*pageSize+1 to n*pageSize. For example,
     * pageSize 10 and pageNum 3 cover items 21 to 30.
     */
    private int pageNum;
    private int pageSize;
    private int total;
    private List<DeviceInfo> deviceInfoList;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public List<DeviceInfo> getDeviceInfoList() {
        return deviceInfoList;
    }

    public static class DeviceInfo {

        private String deviceId;
        private String deviceName;
        private String deviceType;
        private String time;
        /**
         * The four temperature channels are primitive floats. A channel absent from the answer
         * reads as 0.0 and cannot be told apart from a real zero reading.
         */
        private float tmpIn;
        private float tmpOut;
        private float tmpOut1;
        private float tmpOut2;
        /**
         * Humidity uses the same primitive floats, so a missing value also shows as 0.0.
         */
        private float humidityIn;
        private float humidityOut;
        private String tmpUnit;
        /**
         * state is kept as the server's text and is not checked against any fixed set of values
         * here.
         */
        private String state;
        private int wifi;
        private int power;
        private int alarmAmount;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getTime() {
            return time;
        }

        public float getTmpIn() {
            return tmpIn;
        }

        public float getTmpOut() {
            return tmpOut;
        }

        public float getTmpOut1() {
            return tmpOut1;
        }

        public float getTmpOut2() {
            return tmpOut2;
        }

        public float getHumidityIn() {
            return humidityIn;
        }

        public float getHumidityOut() {
            return humidityOut;
        }

        public String getTmpUnit() {
            return tmpUnit;
        }

        public String getState() {
            return state;
        }

        public int getAlarmAmount() {
            return alarmAmount;
        }
    }
}
