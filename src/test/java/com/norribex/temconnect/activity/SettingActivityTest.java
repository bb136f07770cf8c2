/*
 * Tests the per-device settings screen that a home card's icon opens: renaming a device, unbinding
 * one, the fault-report form and the top back button. It reuses HomeActivityTest's login, home,
 * text and call helpers, and reads the data field of the result that call returns. Tests that
 * change state on the server put it back in a finally block, restoring the name or removing the
 * added device, so later tests find the demo account as they expect.
 */
package com.norribex.temconnect.activity;

import static com.norribex.temconnect.activity.HomeActivityTest.call;
import static com.norribex.temconnect.activity.HomeActivityTest.home;
import static com.norribex.temconnect.activity.HomeActivityTest.login;
import static com.norribex.temconnect.activity.HomeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.cem.temyunhttp.bean.TestDeviceInfo;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.R;
import com.norribex.temconnect.TestSupport;
import com.norribex.temconnect.entity.DeviceBeanEntityDao;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /** The demo user's home, then the settings of the card at position by its icon. */
    private static SettingActivity settings(int cards, int position) throws Exception {
        login("demo@example.com", "demo1234");
        HomeActivity home = home(cards);
        RecyclerView list = home.findViewById(R.id.recycler);
        // Scrolling and then idling makes the RecyclerView lay out the row at position, since
        // findViewByPosition returns null for a row that is not attached.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.getLayoutManager().findViewByPosition(position).findViewById(R.id.item_icon).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        // SettingActivity is built from the Intent the card's icon started, and idling afterwards
        // lets its page load before the card's fields are read.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    private static String storedName(SettingActivity settings, String deviceId) {
        // unique() returns the single DAO row whose device id matches, and its stored name is read
        // from it.
        return ((MyApplication) settings.getApplication()).getDaoSession().getDeviceBeanEntityDao().queryBuilder()
                .where(DeviceBeanEntityDao.Properties.DeviceId.eq(deviceId)).unique().getDeviceName();
    }

    @SuppressWarnings("unchecked")
    private static List<TestDeviceInfo> onServer(String deviceId) throws Exception {
        // The cast is unchecked because data carries no type; for an unbound id the list comes
        // back empty, as the remove test relies on.
        return (List<TestDeviceInfo>) call(lib -> lib.devices_info(deviceId)).data;
    }

    @Test
    public void renameFromTheCardIconIsSentAndStored() throws Exception {
        SettingActivity settings = settings(4, 0);
        View page = settings.findViewById(R.id.setting_fragment);
        assertEquals("Front door", text(page, R.id.tv_device_name));
        assertTrue(text(page, R.id.device_id).endsWith("8816H20240001"));
        settings.findViewById(R.id.device_name_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.button_complete).performClick(); // an empty name is ignored
        // A null latest toast means nothing was shown at all, not even an error, for the empty
        // submit.
        assertNull(ShadowToast.getTextOfLatestToast());
        ((EditText) settings.findViewById(R.id.new_devicename)).setText("Main door");
        settings.findViewById(R.id.button_complete).performClick();
        try {
            TestSupport.waitFor(() -> settings.getString(R.string.update_devicename_succ).equals(ShadowToast.getTextOfLatestToast()));
            // The new name must reach both the local DAO row and the server's record.
            assertEquals("Main door", storedName(settings, "8816H20240001"));
            assertEquals("Main door", onServer("8816H20240001").get(0).getDeviceName());
            // Advancing the clock by one second runs the delayed finish that follows a successful
            // rename.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(settings.isFinishing());
        } finally {
            // Sets the name back to Front door whether or not the assertions passed, so the next
            // test sees the card it expects.
            call(lib -> lib.measure_point("8816H20240001", "", 0f, 0f, "Front door"));
        }
    }

    @Test
    public void removeUnbindsTheDeviceAndDropsItsRows() throws Exception {
        login("demo@example.com", "demo1234");
        // Binds a fifth device on the server before home opens, so settings(5, 4) finds it as the
        // card at index 4.
        call(lib -> lib.add("8816H20240002", "usa", 0f, 0f, "Spare thermometer", "DT-8816H"));
        try {
            SettingActivity settings = settings(5, 4);
            assertEquals("Spare thermometer", text(settings.findViewById(R.id.setting_fragment), R.id.tv_device_name));
            settings.findViewById(R.id.bt_remove_out).performClick();
            TestSupport.waitFor(() -> settings.getString(R.string.remove_succ).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, ((MyApplication) settings.getApplication()).getDaoSession().getDeviceBeanEntityDao().queryBuilder()
                    .where(DeviceBeanEntityDao.Properties.DeviceId.eq("8816H20240002")).count());
            assertTrue(onServer("8816H20240002").isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(settings.isFinishing());
        } finally {
            // Unbinds the device only when the test stopped before the screen did so itself.
            if (!onServer("8816H20240002").isEmpty()) {
                call(lib -> lib.remove("8816H20240002"));
            }
        }
    }

    @Test
    public void faultReportFormSendsDescriptionAndContactWhileItsRowStaysHidden() throws Exception {
        SettingActivity settings = settings(4, 0);
        // The fault row is laid out but INVISIBLE, so the form is opened by calling
        // showDeviceErrorFragment directly.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.device_error_layout).getVisibility());
        settings.showDeviceErrorFragment(); // no row leads here; the form itself works
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Front door", text(settings.findViewById(R.id.setting_fragment), R.id.fault_device_tv));
        settings.findViewById(R.id.fault_submit_btn).performClick();
        // Submitting with both fields empty is refused with a toast, and the test reads it without
        // waiting.
        assertEquals(settings.getString(R.string.fault_empty_toast), ShadowToast.getTextOfLatestToast());
        ((EditText) settings.findViewById(R.id.fault_description_et)).setText("Screen stays dark");
        ((EditText) settings.findViewById(R.id.fault_contact_et)).setText("13800000001");
        settings.findViewById(R.id.fault_submit_btn).performClick();
        // Success is matched against ErrorApi.Success.message rather than a string resource.
        TestSupport.waitFor(() -> ErrorApi.Success.message.equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void topBackLeavesSettingsForHomeAndASubPageForSettings() throws Exception {
        SettingActivity settings = settings(4, 0);
        settings.findViewById(R.id.top_back).performClick();
        assertTrue(settings.isFinishing());

        // A fresh activity is built from the same Intent because the first one is already
        // finishing.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, settings.getIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.device_name_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back from the rename sub-page returns to the settings page instead of finishing, which
        // the device name shown on that page confirms.
        again.findViewById(R.id.top_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isFinishing());
        assertEquals("Front door", text(again.findViewById(R.id.setting_fragment), R.id.tv_device_name));
    }
}
