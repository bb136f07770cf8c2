/*
 * Holds the server root, the relative endpoint paths and the per-phase timeout used for HTTP
 * calls; every member is static, so callers read them directly without creating an instance.
 */
package com.example.cem.temyunhttp.help;

public class ServiceApi {
    /**
     * Static but not final, unlike the path constants below, so it can be reassigned at run time
     * to point requests at another server root.
     */
    public static String baseUrl = "https://172.16.18.87:30071/";
    /**
     * Timeout of each request phase (connect, read, write), in seconds.
     */
    public static final long DEFAULT_TIME = 60;
    /**
     * Generic history endpoints; the dt270gt entries below repeat the same path shapes under a
     * /v1/dt270gt prefix.
     */
    public static final String curve_datas = "/v1/data/history/curve_datas";
    public static final String export_data = "/v1/data/history/export_data";
    public static final String delete_data = "/v1/data/history/delete_data";
    public static final String latest_datas = "/v1/data/latest/latest_datas";
    public static final String latest_datas_dt270gt  = "/v1/dt270gt/data/latest/latest_datas";
    public static final String days = "/v1/data/history/month/days";
    public static final String curve_datas_dt270gt = "/v1/dt270gt/data/history/curve_datas";
    /**
     * The kt variants sit under the dt270gt prefix with an extra kt segment; there is no separate
     * dt270kt prefix.
     */
    public static final String curve_datas_dt270kt = "/v1/dt270gt/data/history/kt/curve_datas";
    public static final String export_data_dt270gt = "/v1/dt270gt/data/history/export_data";
    public static final String days_dt270gt = "/v1/dt270gt/data/history/month/days";
    /**
     * Device-setting endpoints: fault reporting, removing and adding devices.
     */
    public static final String faultsubmit = "/v1/devices/setting/faultsubmit";
    public static final String remove = "/v1/devices/setting/remove";
    public static final String add = "/v1/devices/setting/add";
    /**
     * Verification codes sent by SMS; the email counterpart is getVerifyCodeEmail further down.
     */
    public static final String getverifycode = "/v1/sms/getverifycode";
    public static final String forget_password = "/v1/users/forget_password";
    public static final String register = "/v1/users/register";
    public static final String login = "/v1/users/login";
    public static final String devices_info = "/v1/devices/setting/devices_info";
    public static final String devices_info_dt270gt = "/v1/dt270gt/devices/setting/devices_info";
    public static final String devices_info_dt270kt = "/v1/dt270gt/devices/kt/setting/devices_info";
    public static final String change_password = "/v1/users/change_password";
    public static final String change_username = "/v1/users/change_username";
    public static final String change_mobile = "/v1/users/change_mobile";
    public static final String change_email = "/v1/users/change_email";
    public static final String email_forget_password = "/v1/users/email/forget_password";
    public static final String getVerifyCodeEmail = "/v1/email/getverifycode";
    public static final String measure_point = "/v1/devices/setting/update/measure_point";
    /**
     * Parameter writes for the two device types share the dt270gt prefix and differ only in the kt
     * segment.
     */
    public static final String set_parameter_dt270gt = "/v1/dt270gt/devices/setting/device";
    public static final String set_parameter_dt270kt = "/v1/dt270gt/devices/kt/setting/device";
    public static final String set_push_config = "/v1/dt270gt/devices/setting/push_config";
    public static final String push_config_info = "/v1/dt270gt/devices/setting/push_config_info";
    public static final String getDevices_info = "/v1/dt270gt/devices/devices_info";
    public static final String phones = "/v1/users/phones";
    public static final String add_phone = "/v1/users/add_phone";
    public static final String remove_phone = "/v1/users/remove_phone";
    /**
     * Alarm endpoints: the alert list, the unread count, and marking alerts read.
     */
    public static final String dt270_alerts = "/v1/dt270gt/data/alarms/alerts";
    public static final String amount = "/v1/dt270gt/data/alarms/unread/amount";
    public static final String read = "/v1/dt270gt/data/alarms/user/read";


}
