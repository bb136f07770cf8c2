/*
 * Drives HomeActivity under Robolectric against a server started once per class. Helpers log in
 * through CEMRequestLib and insert the result into the login DAO, then build the screen and wait
 * for its RecyclerView cards. Network replies arrive on other threads, so tests poll with
 * TestSupport.waitFor. Timed behaviour, such as the three-second poll, the drawer slide and the
 * two-second back-press window, is driven by advancing the paused main looper or by real sleeps.
 * The tests cover the card list, the empty-device panel, the temperature unit toggle and
 * back-button handling.
 */
package com.norribex.temconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.bean.LoginBean;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.R;
import com.norribex.temconnect.TestSupport;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.tools.CodeHelp;
import com.norribex.temconnect.tools.MeterBoxPorConfig;
import com.norribex.temconnect.tools.TemUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.security.Permission;
import java.time.Duration;
import java.util.function.Consumer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = TestSupport.startServer();
    }

    /** Logs in through the server and stores the login as LoginActivity does. */
    static void login(String account, String password) throws Exception {
        // A one-element array lets the callback lambda hand the bean back to the waiting thread.
        final LoginBean[] bean = new LoginBean[1];
        // The password reaches the server as CodeHelp.md5 of the plain text, not as typed.
        new CEMRequestLib(msg -> bean[0] = (LoginBean) msg.data).login(account, CodeHelp.md5(password));
        TestSupport.waitFor(() -> bean[0] != null);
        // Only the token, user id and e-mail are copied into the stored row.
        LoginBeanEntity entity = new LoginBeanEntity();
        entity.setAccess_token(bean[0].getAccess_token());
        entity.setUserId(bean[0].getUserId());
        entity.setEmail(bean[0].getEmail());
        ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession().getLoginBeanEntityDao().insert(entity);
    }

    /** Calls the server through the library with the latest login's token and waits for the answer. */
    static ConnectMsgObj call(Consumer<CEMRequestLib> request) throws Exception {
        final ConnectMsgObj[] done = new ConnectMsgObj[1];
        // A new library instance is used per call, and the callback keeps whatever message
        // arrives, so callers inspect the result themselves.
        request.accept(new CEMRequestLib(msg -> done[0] = msg));
        TestSupport.waitFor(() -> done[0] != null);
        return done[0];
    }

    /** HomeActivity after the stored login, once its cards are shown. */
    static HomeActivity home(int cards) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler);
        // Both conditions are needed: card() reads laid-out child views, so a matching adapter
        // count alone is not enough.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == cards && list.getChildCount() > 0);
        Thread.sleep(300); // the first poll and the fragment's refresh both asked; let the other answer in
        // Runs the main-thread work the later reply posted, so the cards are stable before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Opens or closes the drawer by its top-bar button; the slide settles as drawing would drive it. */
    static void toggleDrawer(HomeActivity home) {
        home.findViewById(R.id.home_top_leftbtn).performClick();
        settle(home);
    }

    static void settle(HomeActivity home) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Forty steps of 20 ms give 800 ms of looper time. computeScroll is called by hand because
        // nothing draws here, and the drawer's slide only advances when computeScroll runs.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    static View card(HomeActivity home, int index) {
        // getChildAt indexes the visible child views, so index 0 is the first card on screen, or
        // null if none is laid out.
        return ((RecyclerView) home.findViewById(R.id.recycler)).getChildAt(index);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheCardsAndPollsEveryThreeSeconds() throws Exception {
        login("demo@example.com", "demo1234");
        HomeActivity home = home(4);
        assertEquals("Front door", text(card(home, 0), R.id.hospital_name));
        assertEquals("DT-8816H", text(card(home, 0), R.id.devicetype));
        assertEquals(View.GONE, home.findViewById(R.id.no_device_rl).getVisibility());
        assertFalse(((SmartRefreshLayout) home.findViewById(R.id.smartRefresh)).isRefreshing());

        // Renames the first device on the server so that only a fresh poll can show the new name.
        call(lib -> lib.measure_point("8816H20240001", "", 0f, 0f, "Polled door"));
        try {
            // At 2900 ms the old name must still show, which proves no refresh happens before
            // three seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
            assertEquals("Front door", text(card(home, 0), R.id.hospital_name));
            // The extra 100 ms reaches the 3000 ms mark. The poll's reply then arrives
            // asynchronously, hence the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            TestSupport.waitFor(() -> "Polled door".equals(text(card(home, 0), R.id.hospital_name)));
        } finally {
            // Restores the shared device's name in finally so that other tests expecting the
            // original name still pass.
            call(lib -> lib.measure_point("8816H20240001", "", 0f, 0f, "Front door"));
        }
    }

    @Test
    public void withoutDevicesTheEmptyPanelLeadsToAddDevice() throws Exception {
        // nanoTime makes the address unique, so registration never meets an existing account.
        String email = "empty" + System.nanoTime() + "@example.com";
        call(lib -> lib.getverifycodeForEmail(email, "en"));
        // The server reports the verification code it issued, letting the test register without a
        // mailbox.
        call(lib -> lib.registerForEmail(email, server.verificationCode(email), CodeHelp.md5("secret12")));
        login(email, "secret12");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View empty = home.findViewById(R.id.no_device_rl);
        // The empty panel turns visible only once the device list comes back empty, so this waits
        // for it.
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        home.findViewById(R.id.no_device_tv).performClick();
        assertEquals(AddDeviceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void celsiusChosenInTheDrawerIsStoredRestoredAndShownOnTheCards() throws Exception {
        login("demo@example.com", "demo1234");
        HomeActivity home = home(4);
        String fahrenheit = text(card(home, 0), R.id.new_tem);
        assertTrue(fahrenheit.endsWith("℉"));
        // The expected Celsius text is derived from the shown value: strip the ℉ sign, convert
        // with TemUtils.fToC and append ℃, so the test follows fToC's rounding.
        String celsius = TemUtils.fToC(Float.parseFloat(fahrenheit.replace("℉", ""))) + "℃";
        toggleDrawer(home);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_unit, 0);
        settle(home);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        ToggleButton toggle = home.findViewById(R.id.togglebutton);
        // The toggle starts checked while the cards show Fahrenheit; one click must store unit
        // type 1.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertEquals(1, MeterBoxPorConfig.getInstance().getUnitType());

        home.onBackPressed(); // back on another page returns home
        TestSupport.waitFor(() -> card(home, 0) != null && text(card(home, 0), R.id.new_tem).equals(celsius));

        // A fresh HomeActivity has to read the unit back from MeterBoxPorConfig, so Celsius must
        // survive rebuilding the screen.
        HomeActivity again = home(4);
        assertEquals(celsius, text(card(again, 0), R.id.new_tem));
    }

    @Test
    public void backClosesTheDrawerThenLeavesOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        login("demo@example.com", "demo1234");
        HomeActivity home = home(4);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        toggleDrawer(home);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        home.onBackPressed();
        settle(home);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Closing the drawer consumes that back press without showing any toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        SecurityManager old = System.getSecurityManager();
        // Replaces the security manager so that System.exit in the activity throws instead of
        // ending the test JVM. Overriding checkPermission to do nothing allows everything else,
        // including restoring the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            home.onBackPressed();
            // The first press only shows the exit hint.
            assertEquals(home.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
            // Sleeps in real time rather than advancing the looper, so the two-second window must
            // be timed by a clock that sleep moves.
            Thread.sleep(2100);
            home.onBackPressed(); // too late: only the hint again
            try {
                // This second press comes within two seconds and must reach System.exit(0), which
                // the manager above turns into a SecurityException.
                home.onBackPressed();
                fail("second back within 2 s did not leave");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
        } finally {
            // Restored in finally so later tests run with the normal manager.
            System.setSecurityManager(old);
        }
    }
}
