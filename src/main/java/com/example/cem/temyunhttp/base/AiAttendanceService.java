/*
 * Declares the Retrofit HTTP endpoints of the cloud service as RxJava 1 Observables: account and
 * verification-code calls, device settings, latest and historical readings, exports, and a
 * separate group for DT270GT and DT270KT devices. Most calls send the session token as the
 * access_token query parameter and return a BaseResponse envelope, which BaseObserver unwraps into
 * success or failure according to its code. Each path starts with "/", so Retrofit resolves it
 * against the host of the base URL and drops any path segment the base URL carries. Only download
 * returns a raw body.
 */
package com.example.cem.temyunhttp.base;

import com.example.cem.temyunhttp.bean.DT270AlartBean;
import com.example.cem.temyunhttp.bean.DT270DeviceBean;
import com.example.cem.temyunhttp.bean.DT270DeviceInfo;
import com.example.cem.temyunhttp.bean.DT270HistoryData;
import com.example.cem.temyunhttp.bean.DT270KTDeviceInfo;
import com.example.cem.temyunhttp.bean.DT270KTHistoryData;
import com.example.cem.temyunhttp.bean.DT270KTParameter;
import com.example.cem.temyunhttp.bean.DT270Parameter;
import com.example.cem.temyunhttp.bean.DatasHistoryBean;
import com.example.cem.temyunhttp.bean.LoginBean;
import com.example.cem.temyunhttp.bean.NewDT270Data;
import com.example.cem.temyunhttp.bean.NewDataBean;
import com.example.cem.temyunhttp.bean.PushConfigBean;
import com.example.cem.temyunhttp.bean.PushData;
import com.example.cem.temyunhttp.bean.RegisterBean;
import com.example.cem.temyunhttp.bean.TestDeviceInfo;
import com.example.cem.temyunhttp.body.AddBody;
import com.example.cem.temyunhttp.body.ChangePWBody;
import com.example.cem.temyunhttp.body.DeleteBody;
import com.example.cem.temyunhttp.body.LoginBody;
import com.example.cem.temyunhttp.body.ReadBody;
import com.example.cem.temyunhttp.body.RegisterBody;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface AiAttendanceService {

    /**
     * Sent without a token; only the mobile number is passed, as a query value.
     */
    @GET("/v1/sms/getverifycode")
    Observable<BaseResponse<Boolean>> getverifycode(@Query("mobile") String mobile);

    /**
     * Retrofit URL-encodes both query values, so an account such as an email address can be passed
     * as it is.
     */
    @GET("/v1/email/getverifycode")
    Observable<BaseResponse<Boolean>> getverifycodeForEmail(@Query("account") String account, @Query("language") String language);

    /**
     * remove_phone and add_phone differ only in their path, and both take the token and the phone
     * number as query values.
     */
    @GET("/v1/users/remove_phone")
    Observable<BaseResponse<Boolean>> remove_phone(@Query("access_token") String access_token, @Query("mobile") String mobile);

    @GET("/v1/users/add_phone")
    Observable<BaseResponse<Boolean>> add_phone(@Query("access_token") String access_token, @Query("mobile") String mobile);

    @GET("/v1/users/email/forget_password")
    Observable<BaseResponse<Boolean>> email_forget_password(@Query("email") String email, @Query("language") String language);

    /**
     * Unlike the email variant, this reset call sends an access token as well as the mobile
     * number.
     */
    @GET("/v1/users/forget_password")
    Observable<BaseResponse<Boolean>> forget_password(@Query("access_token") String access_token, @Query("mobile") String mobile);


    @GET("/v1/users/change_username")
    Observable<BaseResponse<Boolean>> change_username(@Query("access_token") String access_token, @Query("username") String username);


    @GET("/v1/users/change_email")
    Observable<BaseResponse<Boolean>> change_email(@Query("access_token") String access_token, @Query("mobile") String mobile, @Query("verifycode") String verifycode);


    /**
     * The verification code and the new number both go in the query string, next to the token.
     */
    @GET("/v1/users/change_mobile")
    Observable<BaseResponse<Boolean>> change_mobile(@Query("access_token") String access_token, @Query("mobile") String mobile, @Query("verifycode") String verifycode);


    @GET("/v1/devices/setting/remove")
    Observable<BaseResponse<Boolean>> remove(@Query("access_token") String access_token, @Query("deviceId") String deviceId);

    /**
     * The data is a list of strings. An empty list still counts as success, because BaseObserver
     * decides success by the envelope code alone.
     */
    @GET("/v1/users/phones")
    Observable<BaseResponse<List<String>>> phones(@Query("access_token") String access_token);


    /**
     * Paged: pageNum and pageSize select the page, time is sent as a long, and timeZone and
     * version are passed through as strings.
     */
    @GET("/v1/data/latest/latest_datas")
    Observable<BaseResponse<NewDataBean>> latest_datas(@Query("access_token") String access_token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("time") long time, @Query("timeZone") String timeZone, @Query("version") String version);

    /**
     * The token goes in the URL, while the configured Retrofit converter serializes DeleteBody as
     * the request body. The envelope data is an Integer, not a Boolean.
     */
    @POST("/v1/data/history/delete_data")
    Observable<BaseResponse<Integer>> delete_data(@Query("access_token") String access_token, @Body DeleteBody deleteBody);


    @GET("/v1/data/history/curve_datas")
    Observable<BaseResponse<DatasHistoryBean>> curve_datas(@Query("access_token") String access_token, @Query("deviceId") String deviceId, @Query("date") String date, @Query("syncTime") long syncTime, @Query("timeZone") String timeZone, @Query("version") String version);


    //相对应日期是否有温度数据
    @GET("/v1/data/history/month/days")
    Observable<BaseResponse<List<String>>> days(@Query("access_token") String access_token, @Query("deviceId") String deviceId, @Query("date") String date, @Query("timeZone") String timeZone);


    //用户注册
    @POST("/v1/users/register")
    Observable<BaseResponse<RegisterBean>> register(@Body RegisterBody registerBody);


    //tempType:返回数据的温度类型
    @GET("/v1/data/history/export_data")
    Observable<BaseResponse<String>> export_data(@Query("access_token") String access_token, @Query("deviceId") String deviceId, @Query("date") String date, @Query("language") String language, @Query("timeZone") String timeZone, @Query("version") String version, @Query("tempType") int tempType);

    //修改密码
    @POST("/v1/users/change_password")
    Observable<BaseResponse<Boolean>> change_password(@Query("access_token") String access_token, @Body ChangePWBody changePWBody);

    //查询设备监测点信息
    //GET /v1/devices/setting/devices_info
    @GET("/v1/devices/setting/devices_info")
    Observable<BaseResponse<List<TestDeviceInfo>>> devices_info(@Query("access_token") String access_token, @Query("deviceId") String deviceId);


    //查询用户所有设备监测点信息
    //GET /v1/devices/setting/devices_info
    //监测点信息列表
    @GET("/v1/devices/setting/devices_info")
    Observable<BaseResponse<List<TestDeviceInfo>>> devices_info(@Query("access_token") String access_token);


    //修改测点信息
    //POST /v1/devices/setting/update/measure_point
    @POST("/v1/devices/setting/update/measure_point")
    Observable<BaseResponse<Boolean>> measure_point(@Query("access_token") String access_token, @Body TestDeviceInfo testDeviceInfo);

    /**
     * No token is sent; the credentials travel in the serialized LoginBody instead of the query
     * string.
     */
    @POST("/v1/users/login")
    Observable<BaseResponse<LoginBean>> login(@Body LoginBody loginBody);


    /**
     * In this multipart request the scalar fields still go in the query string. Each entry of
     * files becomes one part, named by its map key.
     */
    @Multipart
    @POST("/v1/devices/setting/faultsubmit")
    Observable<BaseResponse<Boolean>> faultsubmit(@Query("access_token") String access_token, @Query("deviceId") String deviceId, @Query("description") String description, @Query("happenedTime") long happenedTime, @Query("contact") String contact, @PartMap Map<String, RequestBody> files);


    /**
     * add_dt270gt posts the same AddBody type to this same path, so the two methods send identical
     * requests.
     */
    @POST("/v1/devices/setting/add")
    Observable<BaseResponse<Boolean>> add(@Query("access_token") String access_token, @Body AddBody addBody);


    /***************************************************************/
    /***************************************************************/
    /***************************************************************/
    /**************************DT270GT****************************/
    /***************************************************************/
    /***************************************************************/
    /***************************************************************/

    @GET("/v1/dt270gt/data/alarms/unread/amount")
    Observable<BaseResponse<Integer>> amount(@Query("access_token") String access_token, @Query("deviceId") String deviceId, @Query("date") String date, @Query("timeZone") String timeZone);


    /**
     * The GT and KT parameter setters pair each path with its own body type, so the body must
     * match the method chosen.
     */
    @POST("/v1/dt270gt/devices/setting/device")
    Observable<BaseResponse<Boolean>> set_parameter_dt270gt(@Query("access_token") String access_token, @Body DT270Parameter dt270Parameter);

    @POST("/v1/dt270gt/devices/kt/setting/device")
    Observable<BaseResponse<Boolean>> set_parameter_dt270kt(@Query("access_token") String access_token, @Body DT270KTParameter dt270Parameter);

    //GET /v1/dt270gt/data/alarms/alerts
    @GET("/v1/dt270gt/data/alarms/alerts")
    Observable<BaseResponse<DT270AlartBean>> dt270_alerts(@Query("access_token") String access_token, @Query("deviceId") String deviceId, @Query("date") String date, @Query("timeZone") String timeZone);


    /**
     * Differs from devices_info_dt270gt, which reads /devices/setting/devices_info and returns
     * DT270DeviceInfo instead of DT270DeviceBean.
     */
    @GET("/v1/dt270gt/devices/devices_info")
    Observable<BaseResponse<DT270DeviceBean>> getDevices_info(@Query("access_token") String access_token, @Query("deviceId") String deviceId);


    /**
     * Like amount, this call's envelope carries an Integer.
     */
    @POST("/v1/dt270gt/data/alarms/user/read")
    Observable<BaseResponse<Integer>> read(@Query("access_token") String access_token, @Body ReadBody readBody);


    /**
     * The GT and KT history calls differ only in the kt path segment and the result type. Unlike
     * curve_datas, neither sends a version parameter.
     */
    @GET("/v1/dt270gt/data/history/curve_datas")
    Observable<BaseResponse<DT270HistoryData>> curve_datas_dt270gt(@Query("access_token") String access_token, @Query("deviceId") String deviceId, @Query("date") String date, @Query("syncTime") long syncTime, @Query("timeZone") String timeZone);


    @GET("/v1/dt270gt/data/history/kt/curve_datas")
    Observable<BaseResponse<DT270KTHistoryData>> curve_datas_dt270kt(@Query("access_token") String access_token, @Query("deviceId") String deviceId, @Query("date") String date, @Query("syncTime") long syncTime, @Query("timeZone") String timeZone);


    /**
     * Drops the version parameter that export_data sends, but keeps tempType.
     */
    @GET("/v1/dt270gt/data/history/export_data")
    Observable<BaseResponse<String>> export_data_dt270gt(@Query("access_token") String access_token, @Query("deviceId") String deviceId, @Query("date") String date, @Query("language") String language, @Query("timeZone") String timeZone, @Query("tempType") int tempType);


    @GET("/v1/dt270gt/data/history/month/days")
    Observable<BaseResponse<List<String>>> days_dt270gt(@Query("access_token") String access_token, @Query("deviceId") String deviceId, @Query("date") String date, @Query("timeZone") String timeZone);


    /**
     * Push settings are written with a PushConfigBean body and read back as PushData, so the two
     * directions use different types.
     */
    @POST("/v1/dt270gt/devices/setting/push_config")
    Observable<BaseResponse<Boolean>> set_push_config(@Query("access_token") String access_token, @Body PushConfigBean pushConfigBean);


    @GET("/v1/dt270gt/devices/setting/push_config_info")
    Observable<BaseResponse<PushData>> push_config_info(@Query("access_token") String access_token, @Query("deviceId") String deviceId);


    //POST /v1/devices/setting/add
    @POST("/v1/devices/setting/add")
    Observable<BaseResponse<Boolean>> add_dt270gt(@Query("access_token") String access_token, @Body AddBody addBody);


    /**
     * Uses the same paging parameters as latest_datas but without version, and returns
     * NewDT270Data.
     */
    @GET("/v1/dt270gt/data/latest/latest_datas")
    Observable<BaseResponse<NewDT270Data>> latest_datas_dt270gt(@Query("access_token") String access_token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("time") long time, @Query("timeZone") String timeZone);


    @GET("/v1/dt270gt/devices/setting/devices_info")
    Observable<BaseResponse<DT270DeviceInfo>> devices_info_dt270gt(@Query("access_token") String access_token, @Query("deviceId") String deviceId);

    @GET("/v1/dt270gt/devices/kt/setting/devices_info")
    Observable<BaseResponse<DT270KTDeviceInfo>> devices_info_dt270kt(@Query("access_token") String access_token, @Query("deviceId") String deviceId);


    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);

}
