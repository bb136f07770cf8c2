/*
 * Checks where the launch screen goes after its two-second delay, which depends on whether a saved
 * login row exists in the app's DAO. A saved row holds the e-mail, the md5 of the password and an
 * old token. The screen logs in again with that row, so a test detects success by the token
 * changing and failure by a toast. All timing is driven by advancing the paused main looper.
 */
package com.norribex.temconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.TestSupport;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.entity.LoginBeanEntityDao;
import com.norribex.temconnect.tools.CodeHelp;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauchActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        // The server reference is not kept. It only has to be running for the re-login calls.
        TestSupport.startServer();
    }

    private static LoginBeanEntityDao dao() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession().getLoginBeanEntityDao();
    }

    /** The row LoginActivity stores: e-mail and the md5 of the password. */
    private static void storeLogin(String email, String password) {
        LoginBeanEntity login = new LoginBeanEntity();
        login.setEmail(email);
        login.setPassword(CodeHelp.md5(password));
        // A fixed token that a successful re-login must replace, which lets the test detect that
        // the login went through.
        login.setAccess_token("old-token");
        dao().insert(login);
    }

    private static String nextAfterTwoSeconds(LauchActivity activity) {
        // The first 1900 ms proves nothing starts early. The further 200 ms passes the two-second
        // mark, after which the next activity must have started and the screen must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutStoredLoginOpensLoginAfterTwoSeconds() {
        LauchActivity activity = Robolectric.buildActivity(LauchActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextAfterTwoSeconds(activity));
    }

    @Test
    public void storedLoginLogsInAgainAndOpensHome() throws Exception {
        storeLogin("demo@example.com", "demo1234");
        LauchActivity activity = Robolectric.buildActivity(LauchActivity.class).setup().get();
        // get(0) relies on the single row inserted above. The wait holds until the re-login reply
        // has replaced the token, before any timing is checked.
        TestSupport.waitFor(() -> !"old-token".equals(dao().loadAll().get(0).getAccess_token()));
        assertEquals(HomeActivity.class.getName(), nextAfterTwoSeconds(activity));
    }

    @Test
    public void failedStoredLoginShowsWhyAndOpensLogin() throws Exception {
        // An existing account with the wrong password makes the stored re-login fail.
        storeLogin("demo@example.com", "changed-elsewhere");
        LauchActivity activity = Robolectric.buildActivity(LauchActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
        // The toast shows the server's own message text rather than a resource string.
        assertEquals("用户名或密码错误!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextAfterTwoSeconds(activity));
    }
}
