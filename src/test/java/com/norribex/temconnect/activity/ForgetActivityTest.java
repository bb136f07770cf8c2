/*
 * Exercises the two forgotten-password screens under Robolectric against a server started once for
 * the class. The e-mail screen is reached by clicking the link on the login screen and building
 * the activity from the intent that click started, while the mobile screen is built directly. Each
 * test fills the input_mobile field and clicks submit, then waits on the toast count because the
 * reply arrives off the main thread. A successful reset shows the success text and, after two
 * seconds of main-looper time, finishes the screen.
 */
package com.norribex.temconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.norribex.temconnect.AccountSupport;
import com.norribex.temconnect.R;
import com.norribex.temconnect.TestSupport;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/** Forgotten password by e-mail (ForgetActivityEn, from LoginActivity) and by mobile (ForgetActivity, no entry). */
@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {
    /**
     * Shared by every test; AccountSupport.register uses it to create the accounts being reset.
     */
    private static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = TestSupport.startServer();
    }

    private static ForgetActivityEn emailScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_pwd).performClick();
        // Builds the e-mail screen from the intent captured from the login screen's click, so
        // whatever that intent carries reaches the screen.
        return Robolectric.buildActivity(ForgetActivityEn.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private static void submit(Activity screen, String account) {
        ((EditText) screen.findViewById(R.id.input_mobile)).setText(account);
        screen.findViewById(R.id.button_submit).performClick();
    }

    private static void assertResetAndClosed(Activity screen) throws Exception {
        // Waits rather than asserting at once because the server reply comes back asynchronously;
        // exactly one toast is expected.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(screen.getString(R.string.find_psw_succ), ShadowToast.getTextOfLatestToast());
        // Advances the paused main looper by 2000 ms so a delayed finish posted after the toast
        // can run; without it isFinishing would still be false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resetsByEmail() throws Exception {
        String email = AccountSupport.newEmail();
        AccountSupport.register(server, email, "secret1");
        ForgetActivityEn screen = emailScreen();
        submit(screen, email);
        assertResetAndClosed(screen);
    }

    @Test
    public void badOrUnknownEmailIsRefused() throws Exception {
        ForgetActivityEn screen = emailScreen();
        // The toast for a malformed address is asserted with no wait, so this check must post its
        // toast synchronously on the click.
        submit(screen, "not-an-address");
        assertEquals(screen.getString(R.string.account_toast), ShadowToast.getTextOfLatestToast());
        submit(screen, AccountSupport.newEmail());
        // A count of 2 covers the format toast plus the no-user reply for a freshly generated,
        // never-registered address.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(screen.getString(R.string.forget_password_no_user), ShadowToast.getTextOfLatestToast());
        // A refused reset must leave the screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void resetsByMobile() throws Exception {
        String mobile = AccountSupport.newMobile();
        AccountSupport.register(server, mobile, "secret1");
        ForgetActivity screen = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        submit(screen, mobile);
        assertResetAndClosed(screen);
    }

    @Test
    public void unknownMobileShowsTheServerMessage() throws Exception {
        ForgetActivity screen = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        submit(screen, AccountSupport.newMobile());
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
        // The mobile screen shows the server's own message text verbatim, not a string resource.
        assertEquals("手机号未注册!", ShadowToast.getTextOfLatestToast());
    }
}
