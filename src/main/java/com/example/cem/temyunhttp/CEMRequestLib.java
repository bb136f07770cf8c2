/*
 * Wraps each call of the AiAttendanceService Retrofit interface in one public method that builds
 * the request, runs it on the computation scheduler and hands the outcome to a single
 * RequestListener on the instance's delivery scheduler. For every call except loadFileToPath, the
 * result arrives as a ConnectMsgObj holding a RequestEnum tag for the call, an ErrorApi status and
 * a payload. That payload is the decoded bean on success and null on failure, so one listener can
 * serve all calls by switching on the tag. The three login methods store the returned userId and
 * access token in static fields shared by all instances. Most later account, data, device, push
 * and fault calls read that token when they start, so they have no token until a login has
 * succeeded. Downloads go through loadFileToPath, which writes the body to a file and reports on
 * the io scheduler instead.
 */
package com.example.cem.temyunhttp;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.example.cem.temyunhttp.base.AiAttendanceService;
import com.example.cem.temyunhttp.base.BaseObserver;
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
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.example.cem.temyunhttp.help.FileUtils;
import com.example.cem.temyunhttp.help.RequestEnum;
import com.example.cem.temyunhttp.help.RetrofitUtils;
import com.example.cem.temyunhttp.help.RxExceptionUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static com.example.cem.temyunhttp.help.ErrorApi.Success;
import static com.example.cem.temyunhttp.help.ErrorApi.Unknown_Error;

/**
 * 请求分类
 */
public class CEMRequestLib {
    /**
     * Shared by every instance and written only by the success handlers of login, loginForEmail
     * and login2; change_password is the one request that sends it, inside ChangePWBody. It stays
     * null until one of those logins succeeds, and each later successful login overwrites it.
     */
    private static String userId;
    /**
     * Read when each token-bearing request starts, not when its reply arrives, so a request
     * started before a login finishes carries the old or still-null value. Being static, a login
     * through any CEMRequestLib instance changes the token that all instances send.
     */
    private static String access_token;
    /**
     * Thread on which the BaseObserver callbacks, and so the listener, run for every request
     * except loadFileToPath. It defaults to the Android main thread so a listener can update views
     * directly; the two-argument constructor replaces it per instance.
     */
    private Scheduler defaultSchedulers= AndroidSchedulers.mainThread();

    /**
     * Single receiver of every result, set only by the constructors. It may be null: each callback
     * checks it, so the request is still sent and a login still stores the token, but the outcome
     * itself is dropped.
     */
    private RequestListener requestListener;

    /**
     * Keeps the main-thread default for delivering results to the listener.
     */
    public CEMRequestLib(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    /**
     * Use this form when results must arrive on some scheduler other than the Android main thread,
     * for example a test scheduler or a background one.
     */
    public CEMRequestLib(RequestListener requestListener, Scheduler defaultSchedulers) {
        this.requestListener = requestListener;
        this.defaultSchedulers = defaultSchedulers;
    }

    /**
     * Static getters expose what the last successful login stored; both return null before any
     * login has succeeded in this process.
     */
    public static String getUserId() {
        return userId;
    }

    /**
     * Lets callers that make requests outside this class reuse the stored token; it changes
     * whenever any instance completes a login.
     */
    public static String getAccess_token() {
        return access_token;
    }

    /**
     * 获取手机验证码
     *
     * @param mobile 手机号
     */
    public void getverifycode(String mobile) {
        // A fresh service proxy is created for each call, the request starts on the computation
        // scheduler when subscribe runs, and the method returns at once without waiting for the
        // reply. No token is sent, so this works before any login.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).getverifycode(mobile)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Boolean>() {
                    // On success the listener gets GetVerifyCode with Success and the server's
                    // Boolean as payload; that Boolean is passed through unchanged, so a false
                    // result still arrives under the Success status.
                    @Override
                    public void onSuccess(Boolean result) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetVerifyCode, Success, result));
                        }
                    }

                    // A failure reports the same tag with the ErrorApi supplied by BaseObserver
                    // and a null payload; the Throwable itself is not passed on to the listener.
                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetVerifyCode, error, null));
                        }
                    }
                });
    }

    /**
     * 获取邮箱验证码
     *
     * @param email 邮箱
     * @param lang  国际化语言（en-英文 zh-中文）
     */
    public void getverifycodeForEmail(String email, String lang) {
        // A null or empty lang becomes "zh" because TextUtils.isEmpty is true for both: lang ""
        // sends "zh", while "en" is sent as is. Any other non-empty text is forwarded without
        // checking that it is en or zh.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).getverifycodeForEmail(email, TextUtils.isEmpty(lang)?"zh":lang)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Boolean>() {
                    // Uses its own GetVerifyCodeEmail tag, so a listener can tell this reply apart
                    // from the phone code reply.
                    @Override
                    public void onSuccess(Boolean result) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetVerifyCodeEmail, Success, result));
                        }
                    }

                    // The email code failure keeps the GetVerifyCodeEmail tag and carries a null
                    // payload.
                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetVerifyCodeEmail, error, null));
                        }
                    }
                });

    }

    /**
     * 手机号注册
     *
     * @param mobile   手机号
     * @param code     验证码
     * @param password 密码
     */
    public void register(String mobile, String code, String password) {
        // The three-argument RegisterBody is the phone form; no token is sent, since the account
        // does not exist yet.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).register(new RegisterBody(mobile, code, password))
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<RegisterBean>() {
                    // The RegisterBean is passed on as is. Unlike login, registration stores
                    // nothing in userId or access_token, so a login call is still needed before
                    // any token-bearing request.
                    @Override
                    public void onSuccess(RegisterBean bean) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Register, Success, bean));
                        }
                    }

                    // A failed registration reports Register with a null payload, so a listener
                    // reading the bean must check the status before using it.
                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Register, error, null));
                        }
                    }
                });
    }

    /**
     * 邮箱注册
     *
     * @param email    邮箱
     * @param code     验证码
     * @param password 密码
     */
    public void registerForEmail(String email, String code, String password) {
        // Email registration puts an empty string in the first RegisterBody slot and moves the
        // email into the second, using the four-argument form, then posts to the same register
        // endpoint as the phone form.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).register(new RegisterBody("", email, code, password))
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<RegisterBean>() {
                    // Reports the same Register tag as phone registration, so a listener that must
                    // tell the two apart has to remember which one it started.
                    @Override
                    public void onSuccess(RegisterBean bean) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Register, Success, bean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Register, error, null));
                        }
                    }
                });
    }

    /**
     * 手机号登录
     *
     * @param mobile   手机号
     * @param password 密码
     */
    public void login(String mobile, String password) {
        // Phone login with the two-argument LoginBody; no token is sent with the request itself.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).login(new LoginBody(mobile, password))
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<LoginBean>() {
                    // Stores userId and token before notifying the listener, so code run from the
                    // listener already sees them through getUserId and getAccess_token. Both are
                    // read straight from the bean, so a null bean would throw here before the
                    // listener is told.
                    @Override
                    public void onSuccess(LoginBean bean) {
                        CEMRequestLib.userId = bean.getUserId();
                        CEMRequestLib.access_token = bean.getAccess_token();
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, Success, bean));
                        }
                    }

                    // A failed login leaves the stored userId and token as they were, so an
                    // earlier session's values stay in use for later calls.
                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, error, null));
                        }
                    }
                });
    }

    /**
     * 邮箱登录
     *
     * @param email    邮箱
     * @param password 密码
     */
    public void loginForEmail(String email, String password) {
        // Same empty-first-slot layout as registerForEmail: LoginBody gets "", then the email,
        // then the password.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).login(new LoginBody("", email, password))
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<LoginBean>() {
                    // Same storage and Login tag as phone login, so the listener cannot tell from
                    // the tag which login form ran.
                    @Override
                    public void onSuccess(LoginBean bean) {
                        CEMRequestLib.userId = bean.getUserId();
                        CEMRequestLib.access_token = bean.getAccess_token();
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, Success, bean));
                        }
                    }

                    // A failed email login, like a failed phone login, leaves the stored session
                    // untouched and reports a null payload.
                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, error, null));
                        }
                    }
                });
    }

    /**
     * 登录
     *
     * @param account  邮箱或手机号
     * @param password 密码
     * @param appId    用户id
     * @param clientId 推送id
     * @param platform 系统（android，ios）
     */
    public void login2(String account, String password, String appId, String clientId, String platform) {
        // The five-argument LoginBody takes either an email or a phone number as account, together
        // with the app id, the push client id and the platform text, all forwarded without any
        // check here.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).login(new LoginBody(account, password, appId, clientId, platform))
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<LoginBean>() {
                    // Like the other two logins it overwrites the shared userId and token, so
                    // whichever login succeeds last, from any instance, decides the token for
                    // every later call.
                    @Override
                    public void onSuccess(LoginBean bean) {
                        CEMRequestLib.userId = bean.getUserId();
                        CEMRequestLib.access_token = bean.getAccess_token();
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, Success, bean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, error, null));
                        }
                    }
                });
    }


    /**
     * 修改手机号
     *
     * @param mobile 手机号
     * @param code   验证码
     */
    public void change_mobile(String mobile, String code) {
        // Token-bearing: access_token is read when this line runs, so before a successful login
        // the token passed here is still null.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).change_mobile(access_token, mobile, code)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Boolean>() {
                    // Reports ChangeMobile with the server's Boolean forwarded untouched; the
                    // stored userId and token are not changed.
                    @Override
                    public void onSuccess(Boolean result) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ChangeMobile, Success, result));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ChangeMobile, error, null));
                        }
                    }
                });
    }

    /**
     * 修改邮箱
     *
     * @param email 邮箱
     * @param code  验证码
     */
    public void change_email(String email, String code) {
        // Mirrors change_mobile with the email in place of the phone number and the ChangeEmail
        // tag.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).change_email(access_token, email, code)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ChangeEmail, Success, result));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ChangeEmail, error, null));
                        }
                    }
                });
    }

    /**
     * 修改密码
     *
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    public void change_password(String oldPassword, String newPassword) {
        // The only call that sends userId as well as the token. Both come from the last successful
        // login, and neither is checked for null before the request is built.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).change_password(access_token, new ChangePWBody(userId, oldPassword, newPassword))
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Boolean>() {
                    // The stored token and userId are left as they were after a password change;
                    // only the Boolean result is reported.
                    @Override
                    public void onSuccess(Boolean result) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ChangePassword, Success, result));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ChangePassword, error, null));
                        }
                    }
                });
    }

    /**
     * 手机忘记密码
     *
     * @param mobile 手机号
     */
    public void forget_password(String mobile) {
        // Sends the stored token along with the phone number; before any login that token is still
        // null.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).forget_password(access_token, mobile)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ForgetPassword, Success, result));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ForgetPassword, error, null));
                        }
                    }
                });
    }

    /**
     * 邮箱忘记密码
     *
     * @param email 邮箱
     * @param lang  语言 en-英文 zh-中文
     */
    public void email_forget_password(String email, String lang) {
        // Unlike the phone form it sends no token. A null or empty lang falls back to "zh" just as
        // in getverifycodeForEmail.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).email_forget_password(email, TextUtils.isEmpty(lang)?"zh":lang)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Boolean>() {
                    // Tagged Email_ForgetPassword, separate from the ForgetPassword tag of the
                    // phone form.
                    @Override
                    public void onSuccess(Boolean result) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Email_ForgetPassword, Success, result));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Email_ForgetPassword, error, null));
                        }
                    }
                });
    }

    /**
     * 修改用户名
     *
     * @param username 用户名
     */
    public void change_username(String username) {
        // The new name is forwarded as given; an empty or null name is not rejected on this side.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).change_username(access_token, username)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Boolean>() {
                    // ChangeUsername is reported with the server's Boolean; the new name is not
                    // stored anywhere in this class.
                    @Override
                    public void onSuccess(Boolean result) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ChangeUsername, Success, result));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ChangeUsername, error, null));
                        }
                    }
                });
    }

    /**
     * 最近的数据
     *
     * @param pageNum  页数
     * @param pageSize 每页数量
     * @param time     统计时长（分钟）
     * @param timeZone 时区
     * @param version  版本
     */
    public void latest_datas(int pageNum, int pageSize, long time, String timeZone, String version) {
        // time is a long and timeZone is a String. Both are forwarded as given, and this class does no
        // conversion or range check on either.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).latest_datas(access_token, pageNum, pageSize, time, timeZone, version)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<NewDataBean>() {
                    // NewDataBean goes to the listener under LatestDatas. The version string
                    // chooses nothing on this side: every version uses the same endpoint and the
                    // same bean type.
                    @Override
                    public void onSuccess(NewDataBean bean) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.LatestDatas, Success, bean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.LatestDatas, error, null));
                        }
                    }
                });
    }

    /**
     * 最近的数据
     *
     * @param pageNum  页数
     * @param pageSize 每页数量
     * @param time     统计时长（分钟）
     * @param timeZone 时区
     */
    public void latest_datas_dt270gt(int pageNum, int pageSize, long time, String timeZone) {
        // Same paging arguments as latest_datas but without version. The payload is NewDT270Data,
        // tagged LatestDatas_dt270gt.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).latest_datas_dt270gt(access_token, pageNum, pageSize, time, timeZone)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<NewDT270Data>() {
                    // NewDT270Data is a different bean from NewDataBean, so listeners must cast by
                    // tag: LatestDatas carries NewDataBean, LatestDatas_dt270gt carries
                    // NewDT270Data.
                    @Override
                    public void onSuccess(NewDT270Data dt270Data) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.LatestDatas_dt270gt, Success, dt270Data));
                        }
                    }

                    // A failure leaves the payload null, so a listener must check the status
                    // before casting it to NewDT270Data.
                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.LatestDatas_dt270gt, error, null));
                        }
                    }
                });
    }


    /**
     * 历史数据
     *
     * @param deviceId 设备序列号
     * @param date     日期
     * @param syncTime 同步时间
     * @param timeZone 时区
     * @param version  版本
     */
    public void curve_datas(String deviceId, String date, long syncTime, String timeZone, String version) {
        // The date is forwarded as given. Its format is not checked here.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).curve_datas(access_token, deviceId, date, syncTime, timeZone, version)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<DatasHistoryBean>() {
                    // DatasHistoryBean reaches the listener under CurveDatas. syncTime is a long
                    // passed straight through, so 0 goes out as 0 rather than being treated as
                    // unset here.
                    @Override
                    public void onSuccess(DatasHistoryBean bean) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CurveDatas, Success, bean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CurveDatas, error, null));
                        }
                    }
                });
    }

    /**
     * 历史数据分小时和天
     *
     * @param deviceId 设备序列号
     * @param date     日期
     * @param syncTime 同步时间
     * @param timeZone 时区
     */
    public void curve_datas_dt270gt(String deviceId, String date, long syncTime, String timeZone) {
        // The GT variant drops version and decodes DT270HistoryData instead of DatasHistoryBean,
        // under its own CurveDatas_dt270gt tag.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).curve_datas_dt270gt(access_token, deviceId, date, syncTime, timeZone)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<DT270HistoryData>() {
                    @Override
                    public void onSuccess(DT270HistoryData dt270HistoryData) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CurveDatas_dt270gt, Success, dt270HistoryData));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CurveDatas_dt270gt, error, null));
                        }
                    }
                });
    }

    /**
     * DT270KT历史数据查询
     *
     * @param deviceId 设备序列号
     * @param date     日期
     * @param syncTime 同步时间
     * @param timeZone 时区
     */
    public void curve_datas_dt270kt(String deviceId, String date, long syncTime, String timeZone) {
        // date and syncTime are forwarded without a check. An out-of-range value goes to the
        // server unchanged.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).curve_datas_dt270kt(access_token, deviceId, date, syncTime, timeZone)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<DT270KTHistoryData>() {
                    // Decodes DT270KTHistoryData, a different bean from the GT history. The three
                    // history calls differ in endpoint, bean type and tag, and only curve_datas
                    // also takes a version.
                    @Override
                    public void onSuccess(DT270KTHistoryData dt270HistoryData) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CurveDatas_dt270kt, Success, dt270HistoryData));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CurveDatas_dt270kt, error, null));
                        }
                    }
                });
    }

    /**
     * 导出数据
     *
     * @param deviceId 设备序列号
     * @param date     日期
     * @param timeZone 时区
     */
    public void export_data(String deviceId, String date, String timeZone) {
        // Calls the same service method as the six-argument overload, with fixed values in its
        // slots: language is "", version is "v2.4" and tempType is 1. Both overloads report
        // ExportData.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).export_data(access_token, deviceId, date, "", timeZone, "v2.4", 1)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<String>() {
                    // The String the server returns is passed on unchanged under ExportData; this
                    // method itself fetches and saves nothing.
                    @Override
                    public void onSuccess(String reportPath) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ExportData, Success, reportPath));
                        }
                    }

                    // Both export_data overloads fail under the same ExportData tag with a null
                    // payload, so a listener cannot tell which one failed.
                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ExportData, error, null));
                        }
                    }
                });
    }

    /**
     * 导出数据
     *
     * @param deviceId 设备序列号
     * @param date     日期
     * @param language 语言 en-英文 zh-中文
     * @param timeZone 时区
     * @param version  版本
     * @param tempType 返回数据的温度类型
     */
    public void export_data(String deviceId, String date, String language, String timeZone, String version, int tempType) {
        // Every argument, language and version included, goes out as given. There is no "zh"
        // fallback for an empty language here, unlike the email code and email password calls, and
        // this overload is the one that lets the caller choose version and tempType.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).export_data(access_token, deviceId, date, language, timeZone, version, tempType)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String reportPath) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ExportData, Success, reportPath));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ExportData, error, null));
                        }
                    }
                });
    }

    /**
     * 导出数据
     *
     * @param deviceId 设备序列号
     * @param date     日期
     * @param language 语言 en-英文 zh-中文
     * @param timeZone 时区
     * @param tempType 返回数据的温度类型
     */
    public void export_data_dt270gt(String deviceId, String date, String language, String timeZone, int tempType) {
        // tempType is forwarded as an int without a range check. The result is tagged
        // ExportData_dt270gt.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).export_data_dt270gt(access_token, deviceId, date, language, timeZone, tempType)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<String>() {
                    // The result is a String, as with export_data, but it comes under
                    // ExportData_dt270gt and no version is sent.
                    @Override
                    public void onSuccess(String reportPath) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ExportData_dt270gt, Success, reportPath));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ExportData_dt270gt, error, null));
                        }
                    }
                });
    }

    /**
     * 数据时间
     *
     * @param deviceId 设备序列号
     * @param date     月份
     * @param timeZone 时区
     */
    public void days(String deviceId, String date, String timeZone) {
        // The List<String> is passed on as decoded, under the Days tag; this class does no sorting
        // or filtering of it.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).days(access_token, deviceId, date, timeZone)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> days) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Days, Success, days));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Days, error, null));
                        }
                    }
                });
    }

    /**
     * 数据时间
     *
     * @param deviceId 设备序列号
     * @param date     月份
     * @param timeZone 时区
     */
    public void days_dt270gt(String deviceId, String date, String timeZone) {
        // Same request shape and List<String> payload as days, but a separate endpoint and the
        // Days_dt270gt tag.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).days_dt270gt(access_token, deviceId, date, timeZone)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> days) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Days_dt270gt, Success, days));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Days_dt270gt, error, null));
                        }
                    }
                });
    }

    /**
     * 添加设备
     *
     * @param deviceId   设备id
     * @param code       设备编号
     * @param longitude  经度
     * @param latitude   纬度
     * @param deviceName 设备名称
     * @param deviceType 设备类型
     */
    public void add(String deviceId, String code, float longitude, float latitude, String deviceName, String deviceType) {
        // Builds the six-argument AddBody. Longitude and latitude are floats taken as given, so no
        // range check stops a value such as 200 degrees from going out.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).add(access_token, new AddBody(deviceId, code, longitude, latitude, deviceName, deviceType))
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Boolean>() {
                    // Reports Add with the server's Boolean; nothing about the new device is kept
                    // locally.
                    @Override
                    public void onSuccess(Boolean result) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Add, Success, result));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Add, error, null));
                        }
                    }
                });
    }


    /**
     * 添加设备
     *
     * @param name      设备名称
     * @param code      设备编号
     * @param longitude 经度
     * @param latitude  纬度
     * @param model     设备类型
     * @param network   网络名称
     * @param sn        SN
     * @param address   地址
     */
    public void add_dt270gt(String name, String code, float longitude, float latitude, String model, String network, String sn, String address) {
        // Reuses AddBody through its eight-argument constructor, where name, model, network, sn
        // and address fill the String slots. The argument order must match that constructor
        // exactly, because several arguments share the String type and a swap would still compile.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).add_dt270gt(access_token, new AddBody(name, code, longitude, latitude, model, network, sn, address))
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Boolean>() {
                    // Reported under Add_dt270gt, apart from the plain Add tag.
                    @Override
                    public void onSuccess(Boolean result) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Add_dt270gt, Success, result));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Add_dt270gt, error, null));
                        }
                    }
                });
    }

    /**
     * 获取设备信息
     *
     * @param deviceId 设备id
     */
    public void getDevices_info(String deviceId) {
        // Despite the similar name to devices_info, this asks a different endpoint and yields one
        // DT270DeviceBean under GetDeviceInfo_dt270.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).getDevices_info(access_token, deviceId)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<DT270DeviceBean>() {
                    @Override
                    public void onSuccess(DT270DeviceBean bean) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetDeviceInfo_dt270, Success, bean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetDeviceInfo_dt270, error, null));
                        }
                    }
                });
    }


    /**
     * 已添加的设备信息
     */
    public void devices_info() {
        // The token is the only argument sent; the decoded list of TestDeviceInfo comes back under
        // DevicesInfo.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).devices_info(access_token)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<List<TestDeviceInfo>>() {
                    // The list is passed on as decoded; this class neither sorts nor filters it.
                    @Override
                    public void onSuccess(List<TestDeviceInfo> devices) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DevicesInfo, Success, devices));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DevicesInfo, error, null));
                        }
                    }
                });
    }

    /**
     * 获取单个设备信息
     * @param deviceId 设备id
     */
    public void devices_info(String deviceId){
        // This overload asks for one device yet still decodes a List<TestDeviceInfo> and reports
        // the same DevicesInfo tag as the no-argument form, so a listener cannot tell which
        // overload produced a given list.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).devices_info(access_token,deviceId)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<List<TestDeviceInfo>>() {
                    @Override
                    public void onSuccess(List<TestDeviceInfo> devices) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DevicesInfo, Success, devices));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DevicesInfo, error, null));
                        }
                    }
                });
    }

    /**
     * 已添加的DT270GT设备信息
     *
     * @param deviceId 设备序列号
     */
    public void devices_info_dt270gt(String deviceId) {
        // Decodes a single DT270DeviceInfo rather than a list, tagged DevicesInfo_dt270gt.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).devices_info_dt270gt(access_token, deviceId)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<DT270DeviceInfo>() {
                    @Override
                    public void onSuccess(DT270DeviceInfo bean) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DevicesInfo_dt270gt, Success, bean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DevicesInfo_dt270gt, error, null));
                        }
                    }
                });
    }


    /**
     * 已添加的DT270KT设备信息
     *
     * @param deviceId 设备序列号
     */
    public void devices_info_dt270kt(String deviceId) {
        // KT counterpart of devices_info_dt270gt, decoding DT270KTDeviceInfo under the
        // DevicesInfo_dt270kt tag.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).devices_info_dt270kt(access_token, deviceId)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<DT270KTDeviceInfo>() {
                    @Override
                    public void onSuccess(DT270KTDeviceInfo bean) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DevicesInfo_dt270kt, Success, bean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DevicesInfo_dt270kt, error, null));
                        }
                    }
                });
    }

    /**
     * 设置DT270GT的参数
     *
     * @param dt270Parameter 设置的参数
     */
    public void set_parameter_dt270gt(DT270Parameter dt270Parameter) {
        // The parameter object is handed to the service call as is; this class neither checks nor
        // changes its fields, so the caller must fill it before calling.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).set_parameter_dt270gt(access_token, dt270Parameter)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SetParameter_dt270gt, Success, result));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SetParameter_dt270gt, error, null));
                        }
                    }
                });
    }

    /**
     * 设置DT270KT的参数
     *
     * @param dt270Parameter 设置的参数
     */
    public void set_parameter_dt270kt(DT270KTParameter dt270Parameter) {
        // Takes DT270KTParameter and reports SetParameter_dt270kt. The GT and KT parameter types
        // are distinct, so the compiler stops one being passed to the other method.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).set_parameter_dt270kt(access_token, dt270Parameter)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SetParameter_dt270kt, Success, result));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SetParameter_dt270kt, error, null));
                        }
                    }
                });
    }


    /**
     * 请求推送的配置信息
     *
     * @param deviceId 设备序列号
     */
    public void push_config_info(String deviceId) {
        // Reads the push settings for one device as PushData; the matching write, set_push_config,
        // takes a PushConfigBean, a different type.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).push_config_info(access_token, deviceId)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<PushData>() {
                    @Override
                    public void onSuccess(PushData bean) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.PushConfigInfo, Success, bean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.PushConfigInfo, error, null));
                        }
                    }
                });
    }

    /**
     * 推送配置
     *
     * @param pushConfigBean 推送的配置信息
     */
    public void set_push_config(PushConfigBean pushConfigBean) {
        // Tagged Set_push_config; the Boolean result is forwarded unchanged.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).set_push_config(access_token, pushConfigBean)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Set_push_config, Success, result));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Set_push_config, error, null));
                        }
                    }
                });
    }

    /**
     * DT270GT的告警数据
     *
     * @param deviceId 设备序列号
     * @param date     日期
     * @param timeZone 时区
     */
    public void dt270_alerts(String deviceId, String date, String timeZone) {
        // Decodes DT270AlartBean and reports it under DT270Alerts; date and timeZone go out as
        // given.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).dt270_alerts(access_token, deviceId, date, timeZone)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<DT270AlartBean>() {
                    @Override
                    public void onSuccess(DT270AlartBean bean) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DT270Alerts, Success, bean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DT270Alerts, error, null));
                        }
                    }
                });
    }

    /**
     * 设备数据量
     *
     * @param deviceId 设备序列号
     * @param date     日期
     * @param timeZone 时区
     */
    public void amount(String deviceId, String date, String timeZone) {
        // The payload is the Integer count from the server, tagged DT270Amount.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).amount(access_token, deviceId, date, timeZone)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer count) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DT270Amount, Success, count));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DT270Amount, error, null));
                        }
                    }
                });
    }


    /**
     * 增加存储测点数据
     *
     * @param deviceId   设备id
     * @param address    测点地址
     * @param longitude  经度
     * @param latitude   纬度
     * @param deviceName 测点名称
     */
    public void measure_point(String deviceId, String address, float longitude, float latitude, String deviceName) {
        // TestDeviceInfo serves as the request body here, built with its five-argument
        // constructor; it is the same type that devices_info decodes.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).measure_point(access_token, new TestDeviceInfo(deviceId, address, longitude, latitude, deviceName))
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.MeasurePoint, Success, result));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.MeasurePoint, error, null));
                        }
                    }
                });
    }

    /**
     * 删除测点
     *
     * @param deviceId 设备id
     */
    public void remove(String deviceId) {
        // Removes by device id with the token and reports under Remove. This class holds no device
        // list, so callers refresh their own by calling devices_info again.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).remove(access_token, deviceId)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Remove, Success, result));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Remove, error, null));
                        }
                    }
                });
    }

    /**
     * 读取数据
     *
     * @param deviceId       设备id
     * @param deviceAlarmIds 告警id列表
     */
    public void read(String deviceId, List<Long> deviceAlarmIds) {
        // ReadBody pairs the device id with the alarm id list; an empty list is forwarded as
        // empty. The Integer payload under DT270Read is whatever count the server returns.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).read(access_token, new ReadBody(deviceId, deviceAlarmIds))
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer count) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DT270Read, Success, count));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DT270Read, error, null));
                        }
                    }
                });
    }

    /**
     * 删除读取的数据
     *
     * @param deviceId 设备id
     * @param dataIds  数据id列表
     */
    public void delete_data(String deviceId, List<Long> dataIds) {
        // Same shape as read, with DeleteBody and data ids, tagged DeleteData.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).delete_data(access_token, new DeleteBody(deviceId, dataIds))
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Integer>() {
                    // The Integer count is passed on as returned; it is not compared with the size
                    // of dataIds.
                    @Override
                    public void onSuccess(Integer count) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DeleteData, Success, count));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DeleteData, error, null));
                        }
                    }
                });
    }

    /**
     * 故障提交
     *
     * @param paths        故障图片路径列表
     * @param deviceId     故障设备id
     * @param description  故障备注
     * @param happenedTime 时间
     * @param contact      联系方式
     */
    public void faultsubmit(List<String> paths, String deviceId, String description, long happenedTime, String contact) {
        AiAttendanceService service = RetrofitUtils.getRetrofit().create(AiAttendanceService.class);
        // Keys become the multipart part names. A HashMap keeps no order, so parts may go out in a
        // different order from paths, and two paths with the same file name, such as /a/x.jpg and
        // /b/x.jpg, share one key, so only the later one is sent.
        Map<String, RequestBody> files = new HashMap<>();
        // A null paths list throws NullPointerException here, before any request is made.
        for (String path : paths) {
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            // The key carries a filename into the part header. Used as a Retrofit part map, the
            // key is wrapped as form-data; name="<key>", so for photo.jpg the header becomes
            // form-data; name="file"; filename="photo.jpg" and the part is sent as a file upload.
            files.put("file\"; filename=\"" + file.getName(), requestBody);
        }
        // OkHttp refuses a multipart body without parts, so with no files one empty text part goes.
        if (files.isEmpty()) {
            // The placeholder is keyed "file" with no filename, so it goes out as a plain text
            // field rather than a file part.
            files.put("file", RequestBody.create(MediaType.parse("text/plain"), ""));
        }
        // happenedTime is a long forwarded as given, and description and contact are not checked
        // for null or length.
        service.faultsubmit(access_token, deviceId, description, happenedTime, contact, files)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Boolean>() {
                    // Reports Faultsubmit with the server's Boolean once the upload completes.
                    @Override
                    public void onSuccess(Boolean result) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Faultsubmit, Success, result));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Faultsubmit, error, null));
                        }
                    }
                });
    }

    /**
     * 查看故障联系电话
     */
    public void phones() {
        // Only the token is sent; the List<String> of numbers comes back under Phones.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).phones(access_token)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> phones) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Phones, Success, phones));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Phones, error, null));
                        }
                    }
                });
    }

    /**
     * 增加故障报修联系电话
     *
     * @param phone 联系电话
     */
    public void add_phone(String phone) {
        // The number goes out as given, with no format check, and the result comes back under
        // Add_phone.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).add_phone(access_token, phone)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Add_phone, Success, result));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Add_phone, error, null));
                        }
                    }
                });
    }

    /**
     * 删除故障报修联系电话
     *
     * @param phone 联系电话
     */
    public void remove_phone(String phone) {
        // Whatever Boolean the server returns is forwarded under Remove_phone; no local list of
        // numbers is kept.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).remove_phone(access_token, phone)
                .subscribeOn(Schedulers.computation())
                .observeOn(defaultSchedulers)
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Remove_phone, Success, result));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi error) {
                        if (requestListener != null) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Remove_phone, error, null));
                        }
                    }
                });
    }

    /**
     * 下载文件到制定路径
     *
     * @param url      下载路径
     * @param savePath 保存文件夹
     * @param fileName 文件名
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void loadFileToPath(String url, final String savePath, final String fileName) {
        // No token is sent and the url is passed whole to download. The chain observes on the io
        // scheduler, not defaultSchedulers, so the disk write below runs off the main thread; the
        // listener is therefore called on an io thread and must switch threads itself before
        // touching views.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).download(url)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    // Nothing is reported on completion; success is sent from onNext once the file
                    // has been written.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (requestListener != null) {
                            // A plain Observer is used here rather than BaseObserver, so the error
                            // is mapped through RxExceptionUtil. Unlike the other calls, the
                            // failure payload is the exception message String rather than null,
                            // and it can itself be null for an exception without a message.
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.LoadFile, RxExceptionUtil.exceptionHandler(e), e.getMessage()));
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // bytes() loads the whole body into memory before saving, so a large
                            // download needs that much heap. An IOException while reading goes to
                            // the outer catch.
                            byte[] bytes = body.bytes();
                            try {
                                // Writes into savePath under fileName; an IOException here goes to
                                // the inner catch and is reported with Unknown_Error.
                                FileUtils.saveFile(bytes, savePath, fileName);
                                // The reported path is plain concatenation: savePath "/sdcard/dl"
                                // and fileName "r.pdf" give "/sdcard/dl/r.pdf", and a savePath
                                // that already ends in a separator gives a doubled one.
                                String filePath = savePath + File.separator + fileName;
                                if (requestListener != null) {
                                    requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.LoadFile, Success, filePath));
                                }
                            } catch (IOException e) {
                                // Both catch blocks report the same Unknown_Error status with the
                                // message, so the listener cannot tell a read failure from a write
                                // failure.
                                e.printStackTrace();
                                if (requestListener != null) {
                                    requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.LoadFile, Unknown_Error, e.getMessage()));
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (requestListener != null) {
                                requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.LoadFile, Unknown_Error, e.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Single callback for every request. The listener picks its handling from the RequestEnum in
     * ConnectMsgObj and casts the payload to the type that tag carries.
     */
    public interface RequestListener {
        /**
         * Called on defaultSchedulers for every request except loadFileToPath, which calls it on
         * an io thread.
         */
        void CemNetworkResponse(ConnectMsgObj msgObj);
    }

}
