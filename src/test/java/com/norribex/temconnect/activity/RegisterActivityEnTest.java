/*
 * Covers email registration reached through LoginActivity's register link. A full signup uses the
 * code the server holds for the address and then logs in with the new password. Refusals are
 * checked for a malformed address, a five-character password, an empty code and a wrong code.
 * fromLogin performs the first step and complete performs the second, so a test calls them in that
 * order on the same activity.
 */
package com.norribex.temconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityEnTest {
    /**
     * Kept so that tests can read the code issued for an address through verificationCode.
     */
    private static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = TestSupport.startServer();
    }

    /** LoginActivity's register link, then the first step filled in. */
    private static RegisterActivityEn fromLogin(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.button_register).performClick();
        RegisterActivityEn register = Robolectric.buildActivity(RegisterActivityEn.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) register.findViewById(R.id.input_email)).setText(email);
        ((EditText) register.findViewById(R.id.input_pwd)).setText(password);
        register.findViewById(R.id.button_next).performClick();
        // Idling the main looper runs the posted work, so the second step's views are in place
        // before the caller looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return register;
    }

    private static void complete(RegisterActivityEn register, String code) {
        ((EditText) register.findViewById(R.id.edit_code)).setText(code);
        register.findViewById(R.id.button_complete).performClick();
    }

    @Test
    public void registersWithTheMailedCodeAndCanLogIn() throws Exception {
        String email = AccountSupport.newEmail();
        RegisterActivityEn register = fromLogin(email, "secret1");
        // The second step shows the address that was typed in the first.
        assertEquals(email, ((TextView) register.findViewById(R.id.tv_email)).getText().toString());
        register.findViewById(R.id.btn_code).performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(register.getString(R.string.verify_code_sent_toast), ShadowToast.getTextOfLatestToast());
        // The code issued by the server is read back from it, so no mail has to be delivered.
        complete(register, server.verificationCode(email));
        TestSupport.waitFor(register::isFinishing);
        assertEquals(register.getString(R.string.register_success_toast), ShadowToast.getTextOfLatestToast());
        // Reaching HomeActivity on a login with the new account proves that the server stored its
        // password.
        assertEquals(HomeActivity.class.getName(), AccountSupport.logIn(email, "secret1").getComponent().getClassName());
    }

    @Test
    public void badAddressShortPasswordAndWrongCodeAreRefused() throws Exception {
        RegisterActivityEn register = fromLogin("not-an-address", "secret1");
        assertEquals(register.getString(R.string.email_toast), ShadowToast.getTextOfLatestToast());
        // A refused address stays on the first step, so the second step's code button is not in
        // the view tree.
        assertNull(register.findViewById(R.id.btn_code));
        register = fromLogin(AccountSupport.newEmail(), "12345");
        assertEquals(register.getString(R.string.password_toast), ShadowToast.getTextOfLatestToast());

        String email = AccountSupport.newEmail();
        register = fromLogin(email, "secret1");
        complete(register, "");
        assertEquals(register.getString(R.string.verification_toast), ShadowToast.getTextOfLatestToast());
        register.findViewById(R.id.btn_code).performClick();
        TestSupport.waitFor(() -> server.verificationCode(email) != null);
        // Picks a six-digit code that must differ from the issued one: 111111 if the server issued
        // 000000, otherwise 000000.
        complete(register, server.verificationCode(email).equals("000000") ? "111111" : "000000");
        // This toast is compared as a literal string rather than read through a string resource.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().equals("短信验证码输入不正确!"));
        assertFalse(register.isFinishing());
    }
}
