/*
 * Holds a parsed alarm answer: a total count, an unread count, and one AlarmBean per alarm with
 * its device, channel, reading, unit, time and read flag.
 */
package com.example.cem.temyunhttp.bean;

import java.util.List;

/**
 * Answer of /v1/dt270gt/data/alarms/alerts: the alarms of one device on one day. deviceAlarmId is
 * the id ReadBody.deviceAlarmIds marks as read.
 */
public class DT270AlartBean {

    private int total;
    private int unread;
    private List<AlarmBean> list;

    public int getTotal() {
        return total;
    }

    public int getUnread() {
        return unread;
    }

    public List<AlarmBean> getList() {
        return list;
    }

    public static class AlarmBean {

        /**
         * A long, so alarm ids above the int range still fit without overflow.
         */
        private long deviceAlarmId;
        private String deviceId;
        private String channel;
        private String alarmType;
        private float value;
        private float limit;
        private String tmpUnit;
        /**
         * Kept as the server's text; nothing here parses it into a date.
         */
        private String time;
        private boolean read;

        public long getDeviceAlarmId() {
            return deviceAlarmId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getChannel() {
            return channel;
        }

        /**
         * A primitive float cannot be null, so a value missing from the answer reads as 0.0, the
         * same as a real zero.
         */
        public float getValue() {
            return value;
        }

        public String getTmpUnit() {
            return tmpUnit;
        }

        public String getTime() {
            return time;
        }

        public boolean isRead() {
            return read;
        }
    }
}
