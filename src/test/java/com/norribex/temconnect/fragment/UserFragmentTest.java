/*
 * Drives the drawer's user page for a newly registered account and the screens its rows open. Each
 * test calls openUserPage first, which registers a new email, logs in, starts HomeActivity and
 * opens the page. tapRow captures the for-result request a row makes, and start builds
 * UpdateUserInfoActivity from it. finishAndReturn feeds that activity's result back to
 * HomeActivity so the page can refresh. The updateType extra picks the form: 1 for the name, 2 for
 * the email and 3 for the password.
 */
package com.norribex.temconnect.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norribex.temconnect.AccountSupport;
import com.norribex.temconnect.R;
import com.norribex.temconnect.TestSupport;
import com.norribex.temconnect.activity.HomeActivity;
import com.norribex.temconnect.activity.PhoneActivity;
import com.norribex.temconnect.activity.UpdateUserInfoActivity;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/** The drawer's user page and the screens it opens, for a fresh account logged in on LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {
    /**
     * Read for the verification codes issued to addresses.
     */
    private static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = TestSupport.startServer();
    }

    /**
     * Set by openUserPage, and the password test logs in with it again after its change.
     */
    private String email;
    private HomeActivity home;

    private void openUserPage() throws Exception {
        // A new address on each call keeps a registration from colliding with an account made by
        // an earlier test.
        email = AccountSupport.newEmail();
        AccountSupport.register(server, email, "secret1");
        home = Robolectric.buildActivity(HomeActivity.class, AccountSupport.logIn(email, "secret1")).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_user, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the user page and opens the UpdateUserInfoActivity it asks for. */
    private ShadowActivity.IntentForResult tapRow(int row) {
        home.findViewById(row).performClick();
        return shadowOf(home).getNextStartedActivityForResult();
    }

    /** Waits for the toast, lets the 2 s pass and hands the result back to the user page. */
    private Intent finishAndReturn(UpdateUserInfoActivity update, ShadowActivity.IntentForResult request, int toast) throws Exception {
        TestSupport.waitFor(() -> update.getString(toast).equals(ShadowToast.getTextOfLatestToast()));
        // Advancing the main looper's clock runs the delayed finish, so the result code and Intent
        // are set by the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        Intent result = shadowOf(update).getResultIntent();
        // receiveResult passes the result back with the original request Intent, as the platform
        // would, so the user page updates its fields.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, result);
        return result;
    }

    private static UpdateUserInfoActivity start(ShadowActivity.IntentForResult request) {
        return Robolectric.buildActivity(UpdateUserInfoActivity.class, request.intent).setup().get();
    }

    @Test
    public void showsTheUserAndChangesTheName() throws Exception {
        openUserPage();
        assertEquals(email, ((TextView) home.findViewById(R.id.user_email_tv)).getText().toString());
        ShadowActivity.IntentForResult request = tapRow(R.id.user_name_rl);
        assertEquals(1, request.intent.getIntExtra("updateType", 0));
        UpdateUserInfoActivity update = start(request);
        EditText name = update.findViewById(R.id.edit_username);
        // A new account's name field starts out filled with its email address.
        assertEquals(email, name.getText().toString());
        name.setText("Ann");
        update.findViewById(R.id.button_updateusername).performClick();
        finishAndReturn(update, request, R.string.update_user_succ_toast);
        assertEquals("Ann", ((TextView) home.findViewById(R.id.user_name_tv)).getText().toString());
    }

    @Test
    public void changesTheEmailWithTheMailedCode() throws Exception {
        openUserPage();
        ShadowActivity.IntentForResult request = tapRow(R.id.user_email_rl);
        assertEquals(2, request.intent.getIntExtra("updateType", 0));
        UpdateUserInfoActivity update = start(request);
        String newEmail = AccountSupport.newEmail();
        ((EditText) update.findViewById(R.id.edit_mobile)).setText(newEmail);
        update.findViewById(R.id.btn_code).performClick();
        // The code request runs asynchronously, so the test waits until the server has issued a
        // code for the new address before typing it.
        TestSupport.waitFor(() -> server.verificationCode(newEmail) != null);
        ((EditText) update.findViewById(R.id.edit_code)).setText(server.verificationCode(newEmail));
        update.findViewById(R.id.button_updatemobile).performClick();
        finishAndReturn(update, request, R.string.update_mobile_succ_toast);
        assertEquals(newEmail, ((TextView) home.findViewById(R.id.user_email_tv)).getText().toString());
    }

    @Test
    public void changesThePasswordButNotWithAWrongOldOne() throws Exception {
        openUserPage();
        ShadowActivity.IntentForResult request = tapRow(R.id.user_password_rl);
        assertEquals(3, request.intent.getIntExtra("updateType", 0));
        UpdateUserInfoActivity update = start(request);
        EditText oldPassword = update.findViewById(R.id.edit_updateoldpassword);
        ((EditText) update.findViewById(R.id.edit_updatenewpassword)).setText("secret2");
        // A wrong old password is refused with a toast and the activity stays open, so the same
        // form can be sent again.
        oldPassword.setText("wrong1");
        update.findViewById(R.id.button_updatepassword).performClick();
        TestSupport.waitFor(() -> update.getString(R.string.update_newpsw_wrong_oldpassword).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(update.isFinishing());
        oldPassword.setText("secret1");
        update.findViewById(R.id.button_updatepassword).performClick();
        // The result Intent carries the new password under edit_userpsw.
        assertEquals("secret2", finishAndReturn(update, request, R.string.update_newpsw_succ_toast).getStringExtra("edit_userpsw"));
        // Reaching home on a login with secret2 proves that the server changed the password.
        assertEquals(HomeActivity.class.getName(), AccountSupport.logIn(email, "secret2").getComponent().getClassName());
    }

    @Test
    public void phonesAreListedAddedAndSwipedAway() throws Exception {
        openUserPage();
        home.findViewById(R.id.user_phone_rl).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        PhoneActivity phones = Robolectric.buildActivity(PhoneActivity.class, intent).setup().get();
        SwipeRecyclerView list = phones.findViewById(R.id.recycler);
        // The add section turning VISIBLE is the condition waited for before a number is added.
        TestSupport.waitFor(() -> phones.findViewById(R.id.add_phone_num_content).getVisibility() == View.VISIBLE);
        phones.findViewById(R.id.add_phone_tv).performClick();
        EditText number = phones.findViewById(R.id.addphone_et);
        number.setText("12");
        phones.findViewById(R.id.save_phone).performClick();
        // A two-digit number is refused, and its toast is compared as a literal string, not
        // through a string resource.
        TestSupport.waitFor(() -> "参数不合法".equals(ShadowToast.getTextOfLatestToast()));
        number.setText("13700000001");
        phones.findViewById(R.id.save_phone).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, phones.findViewById(R.id.show_phone_rl).getVisibility());
        // Idling for 100 ms lets the new row be laid out, so getChildAt(0) below finds it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.smoothOpenRightMenu(0);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // The swipe menu is found by the SwipeRecyclerView library's own resource id, and clicking
        // its first child empties the list, as the wait below checks.
        ViewGroup rightMenu = (ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.R.id.swipe_right);
        rightMenu.getChildAt(0).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }
}
