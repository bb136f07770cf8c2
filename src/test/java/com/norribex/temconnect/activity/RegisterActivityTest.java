/*
 * Checks mobile-number registration on RegisterActivity, which the tests build directly. In the
 * first step a number and a password are entered. A code is then requested, and the code the
 * server holds for that number completes the signup. An invalid number never gets past the first
 * step.
 */
package com.norribex.temconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.norribex.temconnect.AccountSupport;
import com.norribex.temconnect.R;
import com.norribex.temconnect.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/** Registration by mobile: declared in the manifest, no in-app entry, so started directly. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = TestSupport.startServer();
    }

    private static RegisterActivity firstStep(String mobile, String password) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.input_email)).setText(mobile);
        ((EditText) register.findViewById(R.id.input_pwd)).setText(password);
        register.findViewById(R.id.button_next).performClick();
        // Runs the posted main-thread work, so the second step, if it is reached, is laid out
        // before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return register;
    }

    @Test
    public void registersWithTheSmsCode() throws Exception {
        String mobile = AccountSupport.newMobile();
        RegisterActivity register = firstStep(mobile, "secret1");
        register.findViewById(R.id.btn_code).performClick();
        // Exactly one toast is expected, so a valid first step shows none and this toast is the
        // code-sent notice.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(register.getString(R.string.verify_code_sent_toast), ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.edit_code)).setText(server.verificationCode(mobile));
        register.findViewById(R.id.button_complete).performClick();
        // The activity finishing marks a completed registration, and by then the success toast is
        // the latest one.
        TestSupport.waitFor(register::isFinishing);
        assertEquals(register.getString(R.string.register_success_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInvalidMobileStaysOnTheFirstStep() {
        // A five-digit number is refused at the first step.
        RegisterActivity register = firstStep("12345", "secret1");
        assertEquals(register.getString(R.string.phone_toast), ShadowToast.getTextOfLatestToast());
        // A null lookup shows that the second step's code button never appeared.
        assertNull(register.findViewById(R.id.btn_code));
    }
}
