/*
 * Provides one screen for changing the user name, the email, or the password, chosen by the
 * integer "updateType" extra; `setTopContent` then shows only that section. Each update button
 * checks that its fields are non-empty, calls UpdateUserInfoPresenter and shows a loading dialog
 * that can't be cancelled. The presenter replies through the matching success or fail method. A
 * success shows a toast, then after two seconds dismisses the dialog and returns RESULT_OK with
 * the new value in an extra. The TimeButton's start callback asks the presenter for an email
 * verification code. Both password fields block long-press, the copy/paste action mode and the
 * text handles.
 */
package com.norribex.temconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.Presenter.UpdateUserInfoPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.tools.TemUtils;
import com.norribex.temconnect.view.TimeButton;

import java.lang.reflect.Field;

public class UpdateUserInfoActivity extends BaseActivity<UpdateUserInfoPresenter> implements View.OnClickListener, TimeButton.TimeButtonCallback {


    /**
     * Defaults to 1, the user-name section, when the Intent or its "updateType" extra is absent.
     */
    private int updateType = 1;
    private String userName;

    private LinearLayout updateusername_ll;
    private LinearLayout updatemobile_ll;
    private LinearLayout updatepassword_ll;

    private EditText edit_username;

    private EditText edit_mobile;
    private EditText edit_code;
    private Button button_updatemobile;
    private TimeButton btn_code;

    private EditText edit_updateoldpassword;
    private EditText edit_updatenewpassword;
    private Button button_updatepassword;

    private Button button_updateusername;

    /**
     * The launching Intent, kept so the extras can be read once in `onCreate`.
     */
    private Intent intent;

    private LoadingDailog dialog;


    @Override
    protected int createLayout() {
        return R.layout.activity_updateinfo;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showTopView(true);

        intent = getIntent();

        if (intent != null) {
            // `getIntExtra` returns 1 when the key is missing.
            updateType = intent.getIntExtra("updateType", 1);
            userName = intent.getStringExtra("userName");
        }
        // Built cancellable. Each request then turns cancelling off after showing it, until a
        // callback dismisses it.
        dialog = new LoadingDailog.Builder(this).setCancelable(true).setCancelOutside(true).create();

        updateusername_ll = (LinearLayout) findViewById(R.id.updateusername_ll);
        updatemobile_ll = (LinearLayout) findViewById(R.id.updatemobile_ll);
        updatepassword_ll = (LinearLayout) findViewById(R.id.updatepassword_ll);

        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_mobile = (EditText) findViewById(R.id.edit_mobile);
        edit_code = (EditText) findViewById(R.id.edit_code);
        edit_updateoldpassword = (EditText) findViewById(R.id.edit_updateoldpassword);
        edit_updatenewpassword = (EditText) findViewById(R.id.edit_updatenewpassword);
        btn_code = (TimeButton) findViewById(R.id.btn_code);
        btn_code.setCallback(this);

        button_updateusername = (Button) findViewById(R.id.button_updateusername);
        button_updatemobile = (Button) findViewById(R.id.button_updatemobile);
        button_updatepassword = (Button) findViewById(R.id.button_updatepassword);

        button_updateusername.setOnClickListener(this);
        button_updatemobile.setOnClickListener(this);
        button_updatepassword.setOnClickListener(this);
        // Must run after every view lookup above, since it changes the visibility of the three
        // sections and fills `edit_username`.
        setTopContent(updateType);

        edit_updateoldpassword.setLongClickable(false);
        // On each ACTION_DOWN the handles are switched off before the touch is handled. Returning
        // false lets the normal touch handling (focus, cursor placement) continue.
        edit_updateoldpassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setInsertionDisabled(edit_updateoldpassword);
                }
                return false;
            }
        });
        edit_updateoldpassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false stops the action mode from starting, so no cut/copy/paste bar
                // appears for this field.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });

        edit_updatenewpassword.setLongClickable(false);
        // Same protection as the old-password field, applied to the new-password field.
        edit_updatenewpassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setInsertionDisabled(edit_updatenewpassword);
                }
                return false;
            }
        });
        edit_updatenewpassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false here also blocks the selection action mode for the new password.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }


    // Turns off the insertion and selection handles of the field via reflection, so its text cannot be copied or pasted
    private void setInsertionDisabled(EditText editText) {
        try {
            // Reads framework-internal fields by name. If any of them is missing on a given
            // platform build, the exception is caught below and the handles stay enabled.
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(editText);

            Class<?> editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);

            Field mSelectionControllerEnabledField = editorClass.getDeclaredField("mSelectionControllerEnabled");
            mSelectionControllerEnabledField.setAccessible(true);
            mSelectionControllerEnabledField.set(editorObject, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 1: user name, 2: mobile / e-mail, 3: password
    private void setTopContent(int type) {
        switch (type) {
            case 1:
                setTitleText(R.string.update_user);
                updateusername_ll.setVisibility(View.VISIBLE);
                updatemobile_ll.setVisibility(View.GONE);
                updatepassword_ll.setVisibility(View.GONE);
                edit_username.setText(userName);
                // Puts the cursor after the last character; for "alice" the selection index is 5.
                // Values other than 1 to 3 set no title and change no visibility.
                edit_username.setSelection(userName.length());
                break;
            case 2:
                setTitleText(R.string.update_mobile);
                updateusername_ll.setVisibility(View.GONE);
                updatemobile_ll.setVisibility(View.VISIBLE);
                updatepassword_ll.setVisibility(View.GONE);
                break;
            case 3:
                setTitleText(R.string.update_psw);
                updateusername_ll.setVisibility(View.GONE);
                updatemobile_ll.setVisibility(View.GONE);
                updatepassword_ll.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void setPresenter() {
        presenter = new UpdateUserInfoPresenter(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_updateusername:
                String username = edit_username.getText().toString();
                if (!username.isEmpty()) {
                    presenter.changeUserName(username);
                    dialog.show();
                    dialog.setCancelable(false);
                } else {
                    showToast(R.string.update_user_toast);
                }

                break;
            case R.id.button_updatemobile:
                String email = edit_mobile.getText().toString();
                String code = edit_code.getText().toString();
                // Both the email taken from `edit_mobile` and the code must be non-empty before
                // the request is sent.
                if (!email.isEmpty() && !code.isEmpty()) {
                    presenter.changeUserEmail(email, code);
                    dialog.show();
                    dialog.setCancelable(false);
                } else {
                    showToast(R.string.verification_toast);
                }
                break;
            case R.id.button_updatepassword:
                String oldPassword = edit_updateoldpassword.getText().toString();
                String newPassword = edit_updatenewpassword.getText().toString();
                // Only checks that both passwords are non-empty; no other rule on the new password
                // is applied here.
                if (!oldPassword.isEmpty() && !newPassword.isEmpty()) {
                    presenter.changeUserPassword(oldPassword, newPassword);
                    dialog.show();
                    dialog.setCancelable(false);
                } else {
                    showToast(R.string.password_succ_toast);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The two-second delay keeps the toast readable. The name returned in "edit_username" is read
     * from the field when the delay ends, not when the request was sent.
     */
    public void changeUserNameSuccess() {
        showToast(R.string.update_user_succ_toast);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("edit_username", edit_username.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 2000);
    }

    public void changeUserNameFail(String msg) {
        dialog.dismiss();
        showToast(msg);
    }

    /**
     * Returns the text of `edit_mobile` in the "edit_usermobile" extra once the delay ends.
     */
    public void changeUserMobileSuccess() {
        showToast(R.string.update_mobile_succ_toast);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("edit_usermobile", edit_mobile.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 2000);

    }

    public void changeUserMobileFail(String msg) {
        dialog.dismiss();
        showToast(msg);
    }

    public void getCodeSuccess(String msg) {

    }

    public void getCodeFail(String msg) {
        showToast(msg);
    }

    /**
     * Returns the new password text in the "edit_userpsw" extra to the caller.
     */
    public void changeUserPasswordSuccess() {
        showToast(R.string.update_newpsw_succ_toast);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("edit_userpsw", edit_updatenewpassword.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 2000);

    }

    public void changeUserPasswordFail(String msg) {
        dialog.dismiss();
        // A server message containing that fixed substring gets the specific wrong-old-password
        // text. Any other failure gets the generic failure text, and the server message itself is
        // not shown.
        if (msg.contains("旧密码错误")) {
            showToast(R.string.update_newpsw_wrong_oldpassword);
        } else {
            showToast(R.string.update_newpsw_fail_toast);
        }

    }

    @Override
    public void onBtnStart() {
        String email = edit_mobile.getText().toString();
        if (TemUtils.isValidEmail(email)) {
            presenter.getCodeEmail(email, "en");
        }
    }

    @Override
    public void onBtnEnd() {

    }
}
