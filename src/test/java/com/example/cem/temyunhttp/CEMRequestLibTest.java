/*
 * Drives each group of CEMRequestLib calls, namely account, phone list, device binding, readings
 * and report download, and DT270 settings and alarms, against a server that TestSupport starts in
 * the same process. Every call hands its answer to a listener that appends to got; call clears
 * got, starts the request and waits until an answer arrives, and ok and error unpack that answer.
 * Login state lives in CEMRequestLib's static fields, so each case logs in before it needs a
 * token. Cases that change shared server data put it back in finally blocks so reruns see the same
 * starting state.
 */
package com.example.cem.temyunhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.example.cem.temyunhttp.bean.DT270AlartBean;
import com.example.cem.temyunhttp.bean.DT270DeviceInfo;
import com.example.cem.temyunhttp.bean.DT270Parameter;
import com.example.cem.temyunhttp.bean.DatasHistoryBean;
import com.example.cem.temyunhttp.bean.LoginBean;
import com.example.cem.temyunhttp.bean.NewDT270Data;
import com.example.cem.temyunhttp.bean.NewDataBean;
import com.example.cem.temyunhttp.bean.PushConfigBean;
import com.example.cem.temyunhttp.bean.PushData;
import com.example.cem.temyunhttp.bean.TestDeviceInfo;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.example.cem.temyunhttp.help.ServiceApi;
import com.google.gson.Gson;
import com.norribex.temconnect.TestSupport;
import com.norribex.temconnect.tools.CodeHelp;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StandInServer;

/** Each group of CEMRequestLib's calls against the in-process stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CEMRequestLibTest {
    /**
     * Passwords go over the wire as md5 hex, so PW is hashed once and reused for every register
     * and login.
     */
    private static final String TZ = "GMT+00:00", PW = CodeHelp.md5("demo1234");
    /**
     * One server for the whole class, started before any case and shared by all of them, so data
     * left by one case is seen by the next.
     */
    private static StandInServer server;
    private final List<ConnectMsgObj> got = new ArrayList<>();
    /**
     * Every answer from the library goes into got through this listener; got is per instance and
     * cleared before each call.
     */
    private final CEMRequestLib lib = new CEMRequestLib(got::add);

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    /** Runs one call and returns the answer the listener got on the main looper. */
    private ConnectMsgObj call(Runnable request) throws Exception {
        // Cleared first so the answer read below belongs to this request and not an earlier one.
        got.clear();
        request.run();
        // Blocks until the listener has been called, because the request answers asynchronously on
        // the main looper.
        TestSupport.waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T> T ok(Runnable request) throws Exception {
        // Fails unless the call succeeded, then casts data to whatever type the caller assigns it
        // to, so that type must match what the call returns.
        ConnectMsgObj m = call(request);
        assertEquals(ErrorApi.Success, m.errorApi);
        return (T) m.data;
    }

    private ErrorApi error(Runnable request) throws Exception {
        return call(request).errorApi;
    }

    /** Registers a new account by email (code read from the server) and logs it in. */
    private String newUser() throws Exception {
        // nanoTime makes the address new on each run, so registration never collides with an
        // account left by an earlier one.
        String email = "lib" + System.nanoTime() + "@example.com";
        ok(() -> lib.getverifycodeForEmail(email, "en"));
        // Takes the code the server issued for this address, as the user would read it from the
        // e-mail.
        ok(() -> lib.registerForEmail(email, server.verificationCode(email), PW));
        ok(() -> lib.loginForEmail(email, PW));
        return email;
    }

    @Test
    public void account() throws Exception {
        // Random mobile number so repeated runs register a fresh account.
        String mobile = "139" + (System.nanoTime() % 100000000L);
        ok(() -> lib.getverifycode(mobile));
        // A wrong code is rejected before the right one is used on the same number.
        assertEquals(ErrorApi.SMS_VERIFYCODE_ERROR, error(() -> lib.register(mobile, "x", PW)));
        ok(() -> lib.register(mobile, server.verificationCode(mobile), PW));
        assertEquals(ErrorApi.NAME_PASSWORD_ERROR, error(() -> lib.login(mobile, CodeHelp.md5("wrong"))));
        // A successful login stores user id and access token statically in CEMRequestLib, which
        // later calls use.
        LoginBean bean = ok(() -> lib.login2(mobile, PW, "app", "client", "android"));
        assertEquals(bean.getUserId(), CEMRequestLib.getUserId());
        assertEquals(bean.getAccess_token(), CEMRequestLib.getAccess_token());

        String email = "acc" + System.nanoTime() + "@example.com";
        ok(() -> lib.getverifycodeForEmail(email, "en"));
        // Binds the new address to the logged-in account, so logging in by e-mail below reaches
        // the same user.
        ok(() -> lib.change_email(email, server.verificationCode(email)));
        ok(() -> lib.change_username("Ann"));
        assertEquals(ErrorApi.PASSWORD_ERROR, error(() -> lib.change_password(CodeHelp.md5("wrong"), PW)));
        String pw2 = CodeHelp.md5("second");
        ok(() -> lib.change_password(PW, pw2));
        // Works only with the new password, showing change_password took effect.
        LoginBean byEmail = ok(() -> lib.loginForEmail(email, pw2));
        assertEquals("Ann", byEmail.getUsername());
        // The mobile registered first is still on the account after the e-mail, name and password
        // changes.
        assertEquals(mobile, byEmail.getMobile());

        String mobile2 = "137" + (System.nanoTime() % 100000000L);
        ok(() -> lib.getverifycode(mobile2));
        // Replaces the account's mobile with a second number whose code was issued just before.
        ok(() -> lib.change_mobile(mobile2, server.verificationCode(mobile2)));
        ok(() -> lib.forget_password(mobile2));
        ok(() -> lib.email_forget_password(email, "en"));
        // After the reset calls, the password set earlier no longer logs in.
        assertEquals(ErrorApi.NAME_PASSWORD_ERROR, error(() -> lib.loginForEmail(email, pw2)));
    }

    @Test
    public void phones() throws Exception {
        newUser();
        // A freshly registered account starts with no phones.
        assertEquals(Collections.emptyList(), ok(() -> lib.phones()));
        for (int i = 1; i <= 5; i++) {
            String phone = "1380000000" + i;
            ok(() -> lib.add_phone(phone));
        }
        // After five phones are added a sixth is refused, so five is the most an account keeps.
        assertEquals(ErrorApi.LIMIT_ERROR, error(() -> lib.add_phone("13800000006")));
        ok(() -> lib.remove_phone("13800000003"));
        List<String> phones = ok(() -> lib.phones());
        assertEquals(4, phones.size());
        assertFalse(phones.contains("13800000003"));

        // Clears the static token by reflection to reach the no-token path; later cases log in
        // again before calling anything that needs a token.
        Field token = CEMRequestLib.class.getDeclaredField("access_token");
        token.setAccessible(true);
        token.set(null, null);
        assertEquals(ErrorApi.TOKEN_NULL, error(() -> lib.phones()));
    }

    @Test
    public void devices() throws Exception {
        newUser();
        String id = "8816H20240002";
        // The device ending 0001 is already bound to another account, so binding it here is
        // refused.
        assertEquals(ErrorApi.BIND_OTHER_EXISTS, error(() -> lib.add("8816H20240001", "usa", 0f, 0f, "Mine", "DT-8816H")));
        ok(() -> lib.add(id, "usa", 1.5f, 2.5f, "Gate", "DT-8816H"));
        // The device is removed in finally so it is free to bind again on the next run.
        try {
            assertEquals(ErrorApi.BIND_MYSELF_EXISTS, error(() -> lib.add(id, "usa", 0f, 0f, "Gate", "DT-8816H")));
            // Only the name changes: the latitude set by add is read back unchanged after this
            // call with zero coordinates and null.
            ok(() -> lib.measure_point(id, null, 0f, 0f, "Back gate"));
            List<TestDeviceInfo> one = ok(() -> lib.devices_info(id));
            assertEquals("Back gate", one.get(0).getDeviceName());
            assertEquals(2.5f, one.get(0).getLatitude(), 0f);
            assertEquals(1, ((List<?>) ok(() -> lib.devices_info())).size());
            // Relative path, resolved against the directory the tests run from.
            File picture = new File("stubs/server/face.png");
            assertEquals(true, ok(() -> lib.faultsubmit(Collections.singletonList(picture.getAbsolutePath()), id, "no display", 1L, "13800000001")));
        } finally {
            ok(() -> lib.remove(id));
        }
        // Once the only device is removed the list is empty again.
        assertEquals(Collections.emptyList(), ok(() -> lib.devices_info()));
    }

    @Test
    public void readingsAndReportDownload() throws Exception {
        // Fixed account that owns device 8816H20240001 and the face device used below.
        ok(() -> lib.login("13800000000", PW));
        String id = "8816H20240001";
        NewDataBean latest = ok(() -> lib.latest_datas(1, 10, 1440, TZ, "v2.4"));
        NewDataBean.DeviceInfo device = latest.getDeviceInfoList().get(0);
        assertEquals(id, device.getDeviceId());
        // First ten characters of the reading time, which is the day the curve and days queries
        // take.
        String day = device.getTime().substring(0, 10);
        DatasHistoryBean curve = ok(() -> lib.curve_datas(id, day, 0, TZ, "v2.4"));
        List<DatasHistoryBean.MearsureBean> rows = curve.getMearsureList();
        // Reported total equals the rows returned, and the last row holds the latest temperature,
        // so rows come oldest first.
        assertEquals(curve.getTotal(), rows.size());
        assertEquals(device.getTemperature(), rows.get(rows.size() - 1).getTemperature(), 0f);
        // Passing the curve's syncTime as the start gives no rows, since nothing is newer than
        // that point.
        DatasHistoryBean none = ok(() -> lib.curve_datas(id, day, curve.getSyncTime(), TZ, "v2.4"));
        assertEquals(0, none.getMearsureList().size());
        // days takes the yyyy-MM prefix and lists the days that have readings, including this one.
        assertTrue(((List<?>) ok(() -> lib.days(id, day.substring(0, 7), TZ))).contains(day));
        // This account does not own the other device, so its curve is refused.
        assertEquals(ErrorApi.NO_AUTH, error(() -> lib.curve_datas("8816H20240002", day, 0, TZ, "v2.4")));

        // The export answer is a path; its first character is dropped before joining it to
        // baseUrl.
        String report = ok(() -> lib.export_data(id, day, "en", TZ, "v2.4", 1));
        // Marks external storage as mounted so loadFileToPath will write the file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = Files.createTempDirectory("report").toFile();
        String url = ServiceApi.baseUrl + report.substring(1) + "?access_token=" + CEMRequestLib.getAccess_token();
        String saved = ok(() -> lib.loadFileToPath(url, dir.getPath(), "day.csv"));
        // The CSV holds one header line plus one line per reading of the day.
        assertEquals(1 + rows.size(), Files.readAllLines(new File(saved).toPath()).size());
        // a failed download is reported too: the server has no such report
        assertEquals(ErrorApi.ServerProcess_Error, error(() -> lib.loadFileToPath(url.replace(report.substring(1), "report/none.csv"), dir.getPath(), "none.csv")));

        // the face reading 40 days before the latest one (2 minutes old) is alone on its day
        String faces = "AI32120240001";
        assertEquals(faces, latest.getDeviceInfoList().get(1).getDeviceId());
        // Takes the face device's latest time, adds 2 minutes and steps back 40 days, then keeps
        // the date as yyyy-MM-dd.
        String old = LocalDateTime.parse(latest.getDeviceInfoList().get(1).getTime().replace(' ', 'T'))
                .plusMinutes(2).minusDays(40).toLocalDate().toString();
        DatasHistoryBean oldDay = ok(() -> lib.curve_datas(faces, old, 0, TZ, "v2.4"));
        assertTrue(oldDay.getMearsureList().get(0).getFaceUrl().endsWith("/face/p6.jpg"));
        long dataId = oldDay.getMearsureList().get(0).getDataId();
        // Deleting that one reading reports one row removed, after which its day no longer appears
        // in days.
        assertEquals(1, (int) ok(() -> lib.delete_data(faces, Collections.singletonList(dataId))));
        assertFalse(((List<?>) ok(() -> lib.days(faces, old.substring(0, 7), TZ))).contains(old));
    }

    @Test
    public void dt270SettingsAndAlarms() throws Exception {
        ok(() -> lib.login("13800000000", PW));
        String gt = "DT270GT0001";
        Gson gson = new Gson();
        // Current DT270 settings, kept so they can be written back in finally.
        DT270DeviceInfo info = ok(() -> lib.devices_info_dt270gt(gt));
        DT270AlartBean all = ok(() -> lib.dt270_alerts(gt, "", TZ));
        int tmpIn = 0;
        // Counts the alarms raised on the tmpIn channel.
        for (DT270AlartBean.AlarmBean a : all.getList()) {
            if ("tmpIn".equals(a.getChannel())) tmpIn++;
        }
        assertTrue(tmpIn > 0);
        // A Gson round trip turns the device info into a parameter object with the same field
        // values, so only the tmpIn alarm switch differs.
        DT270Parameter off = gson.fromJson(gson.toJson(info), DT270Parameter.class);
        off.setTmpInAlarmEnable("0");
        ok(() -> lib.set_parameter_dt270gt(off));
        try {
            // With the tmpIn alarm off, its alarms drop out of the total.
            assertEquals(all.getTotal() - tmpIn, ((DT270AlartBean) ok(() -> lib.dt270_alerts(gt, "", TZ))).getTotal());
        } finally {
            ok(() -> lib.set_parameter_dt270gt(gson.fromJson(gson.toJson(info), DT270Parameter.class)));
        }

        int unread = ok(() -> lib.amount(gt, "", TZ));
        // amount reports the same unread count as the alarm list.
        assertEquals(all.getUnread(), unread);
        NewDT270Data latest = ok(() -> lib.latest_datas_dt270gt(1, 10, 1440, TZ));
        assertEquals(gt, latest.getDeviceInfoList().get(0).getDeviceId());
        // The latest-data listing carries that same unread count on the device.
        assertEquals(unread, latest.getDeviceInfoList().get(0).getAlarmAmount());
        long alarmId = 0;
        for (DT270AlartBean.AlarmBean a : all.getList()) {
            // Keeps the id of the last unread alarm in the list.
            if (!a.isRead()) alarmId = a.getDeviceAlarmId();
        }
        long unreadId = alarmId;
        // Marking one alarm read reports one updated and lowers the unread amount by one.
        assertEquals(1, (int) ok(() -> lib.read(gt, Collections.singletonList(unreadId))));
        assertEquals(unread - 1, (int) ok(() -> lib.amount(gt, "", TZ)));

        PushData push = ok(() -> lib.push_config_info(gt));
        // Sets the push amount to 7 and the type to e-mail for this device's config id, read back
        // below and undone in finally.
        ok(() -> lib.set_push_config(new PushConfigBean(7, push.getDeviceConfigId(), gt, "email", 15)));
        try {
            PushData now = ok(() -> lib.push_config_info(gt));
            assertEquals(7, now.getAmount());
            assertEquals("email", now.getPushType());
        } finally {
            ok(() -> lib.set_push_config(gson.fromJson(gson.toJson(push), PushConfigBean.class)));
        }
        // A device this account does not own gives NO_AUTH for its alarms.
        assertEquals(ErrorApi.NO_AUTH, error(() -> lib.dt270_alerts("8816H20240002", "", TZ)));
    }
}
