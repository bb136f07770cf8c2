/*
 * Walks the add-device screen reached from the home screen's top-right button. The full path goes
 * through scanning an id in CaptureActivity, choosing a city and place through InputTipsActivity
 * and SelectCityActivity, and submitting, then checks both the local database and the server's
 * record. Robolectric does not start activities by itself, so follow builds the next started
 * screen from its intent and answer hands a finished screen's result back; every hop between
 * screens goes through these two helpers. Other cases cover a denied camera permission, a place
 * without coordinates, and refusal of missing or unknown ids.
 */
package com.norribex.temconnect.activity;

import static com.norribex.temconnect.activity.HomeActivityTest.call;
import static com.norribex.temconnect.activity.HomeActivityTest.home;
import static com.norribex.temconnect.activity.HomeActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.cem.temyunhttp.bean.TestDeviceInfo;
import com.example.easypermissions.PermissionActivity;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.R;
import com.norribex.temconnect.TestSupport;
import com.norribex.temconnect.entity.DeviceBeanEntity;
import com.norribex.temconnect.entity.DeviceBeanEntityDao;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void cameraAllowed() {
        // Granted before each test so the scanner can open; the denied case overrides this for
        // itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts the screen that from started last, as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a second call returns the start after it,
        // or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building with the captured intent keeps its extras, as a real start would.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void answer(Activity from, Activity finished) {
        // A screen that did not finish would return nothing in the app, so a stuck screen fails
        // here rather than delivering a stale result.
        assertTrue(finished.isFinishing());
        // receiveResult looks up the request by the finished screen's intent, so onActivityResult
        // gets the request code used when it was started.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AddDeviceActivity addScreen() throws Exception {
        login("demo@example.com", "demo1234");
        HomeActivity home = home(4);
        home.findViewById(R.id.home_top_rightbtn2).performClick();
        return follow(home, AddDeviceActivity.class);
    }

    @Test
    public void scannedDeviceWithTypeAndAddressIsAddedAndStored() throws Exception {
        AddDeviceActivity add = addScreen();
        add.findViewById(R.id.iv_code).performClick();
        CaptureActivity scan = follow(add, CaptureActivity.class);
        // The scanner's form is reached by position: the first child of the content frame, whose
        // second child is the text field and whose third submits it.
        ViewGroup form = (ViewGroup) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("AI32120240002");
        form.getChildAt(2).performClick();
        answer(add, scan);
        assertEquals("AI32120240002", text(add, R.id.scanner_edit));

        ((EditText) add.findViewById(R.id.device_edit)).setText("Back gate");
        ((Spinner) add.findViewById(R.id.spinner)).setSelection(1);
        // Idling lets the spinner's selection callback run before the form is read.
        shadowOf(Looper.getMainLooper()).idle();

        add.findViewById(R.id.iv_gps).performClick();
        InputTipsActivity tips = follow(add, InputTipsActivity.class);
        assertEquals("BeiJing", text(tips, R.id.default_city));
        tips.findViewById(R.id.default_city).performClick();
        SelectCityActivity cities = follow(tips, SelectCityActivity.class);
        assertEquals("BeiJing", text(cities, R.id.current_city_tv));
        GridView grid = cities.findViewById(R.id.city_grid);
        // Position 1 is the grid's second city, which the check below expects to be ShangHai.
        grid.performItemClick(null, 1, 1);
        answer(tips, cities);
        assertEquals("ShangHai", text(tips, R.id.default_city));
        ((SearchView) tips.findViewById(R.id.keyWord)).setQuery("square", false);
        RecyclerView list = tips.findViewById(R.id.inputtip_list);
        // The query is typed without submitting; the list fills from the search answer, so the
        // test waits for its two rows.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        assertEquals("People's Square", ((TextView) list.getChildAt(0).findViewById(R.id.tip_name)).getText().toString());
        list.getChildAt(0).performClick();
        answer(add, tips);
        assertEquals("People's Square", text(add, R.id.gps_edit));

        add.findViewById(R.id.button_ok).performClick();
        // The finally block unbinds the id so a later test or run on the same server can add it
        // again.
        try {
            TestSupport.waitFor(() -> add.getString(R.string.add_device_succ).equals(ShadowToast.getTextOfLatestToast()));
            DeviceBeanEntity stored = ((MyApplication) add.getApplication()).getDaoSession().getDeviceBeanEntityDao().queryBuilder()
                    .where(DeviceBeanEntityDao.Properties.DeviceId.eq("AI32120240002")).unique();
            assertEquals("Back gate", stored.getDeviceName());
            assertEquals("AI-321", stored.getDeviceType());
            // The server's record is read back through the library to prove the name and the
            // chosen place's coordinates reached it.
            TestDeviceInfo bound = ((List<TestDeviceInfo>) call(lib -> lib.devices_info("AI32120240002")).data).get(0);
            assertEquals("Back gate", bound.getDeviceName());
            assertEquals(31.2317f, bound.getLatitude(), 0.0001f);
            assertEquals(121.4726f, bound.getLongitude(), 0.0001f);
            // idleFor advances the looper's clock so a delayed finish after the success toast gets
            // to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(add.isFinishing());
        } finally {
            call(lib -> lib.remove("AI32120240002"));
        }
    }

    @Test
    public void aRefusedCameraKeepsTheScannerClosed() throws Exception {
        // Denied before the screen opens, so its permission request on start meets a refusal.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        AddDeviceActivity add = addScreen();
        Intent ask = shadowOf(add).getNextStartedActivity();
        if (ask != null) {     // asked for the first time in this run: the user says no
            PermissionActivity permissions = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
            // This answers as the permission screen would, denying both permissions its intent
            // lists; the results array has one entry for each of the two.
            permissions.onRequestPermissionsResult(200, permissions.getIntent().getStringArrayListExtra("permissions").toArray(new String[0]),
                    new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            shadowOf(add).clearNextStartedActivities();      // the system's own permission screen
        }
        add.findViewById(R.id.iv_code).performClick();
        // No started activity means the scanner stayed closed.
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void aTipWithoutCoordinatesGivesItsName() throws Exception {
        AddDeviceActivity add = addScreen();
        add.findViewById(R.id.iv_gps).performClick();
        InputTipsActivity tips = follow(add, InputTipsActivity.class);
        ((SearchView) tips.findViewById(R.id.keyWord)).setQuery("subway", false);
        RecyclerView list = tips.findViewById(R.id.inputtip_list);
        // The subway query yields a single tip, which has no coordinates.
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        answer(add, tips);
        // The field falls back to the tip's name.
        assertEquals("Beijing Subway Line 1", text(add, R.id.gps_edit));
    }

    @Test
    public void anEmptyIdOrNameIsRefusedAndAnUnknownIdFails() throws Exception {
        AddDeviceActivity add = addScreen();
        EditText id = add.findViewById(R.id.scanner_edit);
        EditText name = add.findViewById(R.id.device_edit);
        String empty = add.getString(R.string.empty_deviceinfo);
        add.findViewById(R.id.button_ok).performClick();
        assertEquals(empty, ShadowToast.getTextOfLatestToast());
        id.setText("8816H20240002");
        // The toast is reset before each later click, so the toast read comes from that click and
        // not from an earlier one.
        ShadowToast.reset();
        add.findViewById(R.id.button_ok).performClick();
        assertEquals(empty, ShadowToast.getTextOfLatestToast());
        id.setText("");
        name.setText("Spare");
        ShadowToast.reset();
        add.findViewById(R.id.button_ok).performClick();
        assertEquals(empty, ShadowToast.getTextOfLatestToast());

        // With both fields filled (the name is still "Spare"), the request reaches the server,
        // which knows no such id.
        id.setText("NOSUCH0001");
        add.findViewById(R.id.button_ok).performClick();
        TestSupport.waitFor(() -> add.getString(R.string.add_device_fail).equals(ShadowToast.getTextOfLatestToast()));
        // A failed add leaves the screen open for another try.
        assertFalse(add.isFinishing());
    }
}
