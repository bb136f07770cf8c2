package com.norribex.temconnect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.norribex.temconnect.activity.LoginActivity;
import com.norribex.temconnect.tools.CodeHelp;

import org.robolectric.Robolectric;

import stubserver.StandInServer;

/** Fresh accounts for the account-screen tests, so the shared server's demo user stays as it is. */
public final class AccountSupport {
    private static int count;

    private AccountSupport() {
    }

    /** A new e-mail address (or mobile number) nobody has registered yet. */
    public static String newEmail() {
        return "user" + System.nanoTime() + "-" + (++count) + "@example.com";
    }

    public static String newMobile() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++count) % 100000000L);
    }

    /** Registers the account on the server through CEMRequestLib with the code the server sent. */
    public static void register(StandInServer server, String account, String password) throws Exception {
        final ConnectMsgObj[] answer = new ConnectMsgObj[1];
        CEMRequestLib lib = new CEMRequestLib(msg -> answer[0] = msg);
        boolean email = account.contains("@");
        if (email) {
            lib.getverifycodeForEmail(account, "en");
        } else {
            lib.getverifycode(account);
        }
        TestSupport.waitFor(() -> answer[0] != null);
        answer[0] = null;
        if (email) {
            lib.registerForEmail(account, server.verificationCode(account), CodeHelp.md5(password));
        } else {
            lib.register(account, server.verificationCode(account), CodeHelp.md5(password));
        }
        TestSupport.waitFor(() -> answer[0] != null);
        assertEquals(ErrorApi.Success, answer[0].errorApi);
    }

    /** Logs in on LoginActivity as a user does; returns the intent it starts (HomeActivity). */
    public static Intent logIn(String email, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_email)).setText(email);
        ((EditText) login.findViewById(R.id.input_pwd)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        TestSupport.waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }
}
