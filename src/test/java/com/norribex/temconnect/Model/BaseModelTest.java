package com.norribex.temconnect.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.example.cem.temyunhttp.CEMRequestLib;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.R;
import com.norribex.temconnect.TestSupport;
import com.norribex.temconnect.activity.LoginActivity;
import com.norribex.temconnect.activity.PhoneActivity;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.entity.LoginBeanEntityDao;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseModelTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void aTokenErrorDropsTheStoredLoginAndOffersToLogInAgain() throws Exception {
        LoginBeanEntityDao dao = ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession().getLoginBeanEntityDao();
        // The row must exist before the screen opens, so the emptiness check later proves the app
        // deleted it.
        dao.insert(new LoginBeanEntity(null, "expired", "10001", "demo@example.com", "", "demo", "x"));
        // The server no longer knows the token the app holds (it expired there).
        Field token = CEMRequestLib.class.getDeclaredField("access_token");
        token.setAccessible(true);
        // The held token is put back in finally so later tests in the same JVM keep a working
        // session.
        Object held = token.get(null);
        token.set(null, "expired");
        try {
            PhoneActivity phones = Robolectric.buildActivity(PhoneActivity.class).setup().get();
            // waitFor keeps idling the main looper until the rejected request's answer has put the
            // dialog on screen.
            TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(dao.loadAll().isEmpty());
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.hint_btn_ok).performClick();
            assertTrue(phones.isFinishing());
            assertEquals(LoginActivity.class.getName(), shadowOf(phones).getNextStartedActivity().getComponent().getClassName());
        } finally {
            token.set(null, held);
        }
    }
}
