package com.example.cem.temyunhttp.bean;

import java.util.List;

/**
 * Answer of /v1/data/latest/latest_datas: one page of the user's devices, each with its latest
 * reading and the counts over the requested window. Temperatures are Fahrenheit.
 */
public class NewDataBean {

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

    /**
     * time is "yyyy-MM-dd HH:mm:ss" in the requested zone, or "" when the device has no reading.
     */
    public static class DeviceInfo {

        private String deviceId;
        private String deviceName;
        private String deviceType;
        private String time;
        private float temperature;
        private float maxTemperature;
        private int total;
        private int normal;
        private int lowFever;
        private int highFever;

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

        public float getTemperature() {
            return temperature;
        }

        public float getMaxTemperature() {
            return maxTemperature;
        }

        public int getTotal() {
            return total;
        }

        public int getNormal() {
            return normal;
        }

        public int getLowFever() {
            return lowFever;
        }

        public int getHighFever() {
            return highFever;
        }
    }
}
