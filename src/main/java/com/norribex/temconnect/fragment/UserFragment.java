/*
 * Account page that shows the stored login's name, e-mail and mobile, and opens an editor for each
 * editable field. The first LoginBeanEntity row from the application's DaoSession fills the rows
 * when the view is built. Taps on the name, e-mail and password rows start UpdateUserInfoActivity
 * for a result under their own request codes, and onActivityResult updates only the text shown for
 * the name and e-mail.
 */
package com.norribex.temconnect.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.PhoneActivity;
import com.norribex.temconnect.activity.UpdateUserInfoActivity;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.LoginBeanEntity;

import java.util.List;

/**
 * Account page of the home drawer. Shows the stored login; the name, e-mail and password rows open
 * UpdateUserInfoActivity ("updateType" 1, 2, 3) and the phones row opens PhoneActivity. A changed
 * name or e-mail that comes back is shown; the stored login is left as it is.
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Keep the three codes distinct, since onActivityResult tells the answers apart only by these
     * values.
     */
    private static final int REQUEST_USERNAME = 101;
    private static final int REQUEST_EMAIL = 102;
    private static final int REQUEST_PASSWORD = 103;

    private TextView user_name_tv, user_email_tv, user_mobile_tv;

    private LoginBeanEntity loginBeanEntity;

    @Override
    public int setContentView() {
        return R.layout.fragment_user;
    }

    @Override
    public void onInitView() {
        user_name_tv = findViewById(R.id.user_name_tv);
        user_email_tv = findViewById(R.id.user_email_tv);
        user_mobile_tv = findViewById(R.id.user_mobile_tv);
        findViewById(R.id.user_name_rl).setOnClickListener(this);
        findViewById(R.id.user_email_rl).setOnClickListener(this);
        findViewById(R.id.user_password_rl).setOnClickListener(this);
        findViewById(R.id.user_phone_rl).setOnClickListener(this);

        // Reads every stored login and uses the first; with no rows the text views keep their
        // layout text and loginBeanEntity stays null, which the name row checks for.
        DaoSession daoSession = ((MyApplication) getActivity().getApplication()).getDaoSession();
        List<LoginBeanEntity> loginBeans = daoSession.loadAll(LoginBeanEntity.class);
        if (loginBeans != null && loginBeans.size() > 0) {
            loginBeanEntity = loginBeans.get(0);
            user_name_tv.setText(loginBeanEntity.getUsername());
            user_email_tv.setText(loginBeanEntity.getEmail());
            user_mobile_tv.setText(loginBeanEntity.getMobile());
        }
    }

    @Override
    public void onClick(View view) {
        // The intent is built for every tap, though the phone row does not use it and starts
        // PhoneActivity without expecting a result.
        Intent intent = new Intent(getActivity(), UpdateUserInfoActivity.class);
        switch (view.getId()) {
            case R.id.user_name_rl:
                // UpdateUserInfoActivity puts the cursor after the name, so it must not be null.
                String userName = loginBeanEntity == null ? null : loginBeanEntity.getUsername();
                intent.putExtra("updateType", 1);
                intent.putExtra("userName", userName == null ? "" : userName);
                startActivityForResult(intent, REQUEST_USERNAME);
                break;
            case R.id.user_email_rl:
                intent.putExtra("updateType", 2);
                startActivityForResult(intent, REQUEST_EMAIL);
                break;
            case R.id.user_password_rl:
                intent.putExtra("updateType", 3);
                startActivityForResult(intent, REQUEST_PASSWORD);
                break;
            case R.id.user_phone_rl:
                startActivity(PhoneActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor or one that sent no data changes nothing on screen.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // A REQUEST_PASSWORD answer matches no case, so a password change shows nothing here.
        switch (requestCode) {
            case REQUEST_USERNAME:
                // Only the view changes; the stored LoginBeanEntity still holds the old name until
                // it is written again.
                user_name_tv.setText(data.getStringExtra("edit_username"));
                break;
            case REQUEST_EMAIL:
                // The "update mobile" screen changes the e-mail (changeUserEmail).
                user_email_tv.setText(data.getStringExtra("edit_usermobile"));
                break;
        }
    }
}
