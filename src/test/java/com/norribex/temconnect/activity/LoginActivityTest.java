/*
 * Exercises the login screen under Robolectric against the server that TestSupport.startServer
 * brings up once for the class. The tests cover a successful login through AccountSupport.logIn,
 * refusals for an empty or a wrong password, the password visibility toggle, and the register,
 * forgot-password and agreement links. stored reads every LoginBeanEntity row through the
 * application's DAO session, so a test can check what a login saved. typeAndLogIn builds a fresh
 * activity, fills both fields, clicks login and hands the activity back for later checks.
 */
package com.norribex.temconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.EditText;

import com.norribex.temconnect.AccountSupport;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.R;
import com.norribex.temconnect.TestSupport;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.tools.CodeHelp;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Runs once before any test in the class, so every test can reach the server.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    private static List<LoginBeanEntity> stored() {
        // Loads the whole table on each call, so a count of 1 after a login shows that the older
        // row was replaced rather than joined by a second one.
        return ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession().getLoginBeanEntityDao().loadAll();
    }

    private static LoginActivity typeAndLogIn(String email, String password) {
        // setup() drives the activity through create, start and resume, so its views exist before
        // the fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_email)).setText(email);
        ((EditText) login.findViewById(R.id.input_pwd)).setText(password);
        // The outcome is checked by the caller: the empty-password case reads the toast at once,
        // while the wrong-password case waits for it.
        login.findViewById(R.id.button_login).performClick();
        return login;
    }

    @Test
    public void logInOpensHomeAndStoresTheLogin() throws Exception {
        // The row a failed auto-login leaves behind is replaced.
        ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession().getLoginBeanEntityDao()
                .insert(new LoginBeanEntity(null, "old", "10001", "demo@example.com", "", "demo", "stale"));
        // The component of the returned Intent names the screen the login leads to, and
        // HomeActivity means it succeeded.
        assertEquals(HomeActivity.class.getName(),
                AccountSupport.logIn("demo@example.com", "demo1234").getComponent().getClassName());
        assertEquals(1, stored().size());
        LoginBeanEntity login = stored().get(0);
        assertEquals("10001", login.getUserId());
        // The saved password must equal CodeHelp.md5 of the typed one, so the row holds that hash
        // and not the plain text.
        assertEquals(CodeHelp.md5("demo1234"), login.getPassword());
        assertFalse(login.getAccess_token().isEmpty());
    }

    @Test
    public void emptyFieldOrWrongPasswordShowsTheAccountToast() throws Exception {
        // With an empty password the toast is read at once, with no wait, so this refusal happens
        // before any request completes.
        LoginActivity empty = typeAndLogIn("demo@example.com", "");
        assertEquals(empty.getString(R.string.account_toast), ShadowToast.getTextOfLatestToast());
        LoginActivity wrong = typeAndLogIn("demo@example.com", "wrong-password");
        // A count of 2 covers the empty-field toast plus the one from the refused password,
        // because toasts shown earlier in the same test are still counted.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(wrong.getString(R.string.account_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());
        // No next activity and, below, no stored row: a refused login neither opens home nor saves
        // a login.
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void eyeShowsAndHidesThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText pwd = login.findViewById(R.id.input_pwd);
        // The first click switches to HideReturnsTransformationMethod, which shows the text, and
        // the second switches back to PasswordTransformationMethod.
        login.findViewById(R.id.hide_psw).performClick();
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        login.findViewById(R.id.hide_psw).performClick();
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void linksOpenRegisterForgetAndTheAgreementPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.button_register).performClick();
        assertEquals(RegisterActivityEn.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.forget_pwd).performClick();
        assertEquals(ForgetActivityEn.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.protocol2_btn).performClick();
        // The agreement link starts WebViewActivity, and building it from the captured Intent lets
        // the test read which URL its WebView loaded.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.agreement_webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/agreement.html", url);
        // open throws if agreement.html is missing from the assets, so the test also proves the
        // loaded URL points at a real file.
        page.getAssets().open("agreement.html").close();
    }
}
