/*
 * Login screen. Two text watchers copy the email and password into fields, and loginEmail checks
 * them and passes them to UserPresenter while a loading dialog is shown. The presenter calls back
 * LoginSuccess, which dismisses the dialog, replaces the stored login row and opens HomeActivity,
 * or LoginFail, which dismisses it and shows the account message. The password field is kept away
 * from copy and paste by consuming long clicks, refusing the selection action mode and, through
 * reflection, turning off the editor's insertion and selection handles. onClick routes the login,
 * register, forgot-password, visibility-toggle and protocol buttons.
 */
package com.norribex.temconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.UserPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.tools.CodeHelp;
import com.example.cem.temyunhttp.bean.LoginBean;

import java.lang.reflect.Field;

public class LoginActivity extends BaseActivity<UserPresenter> {
    private EditText input_email;
    private EditText input_pwd;
    private ImageView hide_psw;
    private TextView protocal;
    private LoadingDailog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTopView(false);

        input_email = (EditText) findViewById(R.id.input_email);
        input_pwd = (EditText) findViewById(R.id.input_pwd);
        hide_psw = (ImageView) findViewById(R.id.hide_psw);
        protocal = (TextView) findViewById(R.id.protocol2_btn);
        // Built as cancelable, but loginEmail turns cancelation off each time it shows the dialog.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        input_pwd.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                // Consuming the long click keeps the default text-selection menu from opening.
                return true;
            }
        });
        input_pwd.setLongClickable(false);
        input_pwd.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    // Runs on every touch-down; returning false below still lets the field take
                    // the touch, place the cursor and show the keyboard.
                    setInsertionDisabled(input_pwd);
                }
                return false;
            }
        });
        input_pwd.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false here cancels the copy and paste action mode before it appears.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });
        input_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored on every edit, so loginEmail reads these fields instead of the views.
                emailStr = s.toString();
            }
        });

        input_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passwordStr = s.toString();
            }
        });
    }

    /**
     * Reaches the private TextView field mEditor and clears the Editor's insertion and selection
     * controller flags, which stops the cursor and selection handles from appearing. These are
     * framework-internal names; if any lookup throws, the stack trace is printed and the field
     * keeps its normal behaviour.
     */
    private void setInsertionDisabled(EditText editText) {
        try {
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



    /**
     * Toggles between plain and masked text and swaps the eye icon to match.
     */
    private void pswVisable() {
        pwdIsVisible = !pwdIsVisible;
        if(pwdIsVisible){
            input_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            hide_psw.setBackgroundResource(R.mipmap.psw_open);
        }else {
            input_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            hide_psw.setBackgroundResource(R.mipmap.psw_close);
        }
        // Puts the cursor back at the end of the text after the transformation changes.
        input_pwd.setSelection(input_pwd.getText().length());
    }
    /**
     * false means the text is masked; the first pswVisable call switches to plain text.
     */
    private boolean pwdIsVisible =false;
    private String emailStr;
    private String passwordStr;

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_login:
                loginEmail();
                break;
            case R.id.button_register:
                toRegisterActivity();
                break;
            case R.id.forget_pwd:
                toForgetActivity();
                break;
            case R.id.hide_psw:
                pswVisable();
                break;
            case R.id.protocol2_btn:
                startActivity(new Intent(this,WebViewActivity.class));
                break;
        }
    }

    private void loginEmail() {
        // Both values must be non-empty; whitespace-only input still passes this check.
        if (TextUtils.isEmpty(emailStr) || TextUtils.isEmpty(passwordStr)) {
            showToast(R.string.account_toast);
        } else {
            presenter.LoginEmail(emailStr, passwordStr);
            dialog.show();
            // Set after show so the dialog stays up until LoginSuccess or LoginFail dismisses it.
            dialog.setCancelable(false);
        }
    }


    private void login() {
        if (TextUtils.isEmpty(emailStr) || TextUtils.isEmpty(passwordStr)) {
            showToast(R.string.account_toast);
        } else {
            presenter.Login(emailStr, passwordStr);
            dialog.show();
            dialog.setCancelable(false);
        }
    }

    private void toHomeActivity(){
        startActivity(HomeActivity.class);
        finish();
    }

    private void toRegisterActivity(){
        startActivity(RegisterActivityEn.class);
    }
    private void toForgetActivity(){
        startActivity(ForgetActivityEn.class);
    }

    @Override
    protected void setPresenter() {
        presenter = new UserPresenter(this);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_login;
    }

    public void LoginSuccess(LoginBean  loginBean){

        dialog.dismiss();
        // Stored before navigating so that the next launch can auto-login from this row.
        insertLoginInfo(loginBean);
        toHomeActivity();
    }

    private void insertLoginInfo(LoginBean  loginBean) {
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        LoginBeanEntity loginBeanEntity = new LoginBeanEntity();
        loginBeanEntity.setAccess_token(loginBean.getAccess_token());
        loginBeanEntity.setUserId(loginBean.getUserId());
        loginBeanEntity.setEmail(loginBean.getEmail());
        loginBeanEntity.setMobile(loginBean.getMobile());
        loginBeanEntity.setUsername(loginBean.getUsername());
        // Saves the MD5 of the typed password; LauchActivity sends this value for auto-login.
        loginBeanEntity.setPassword(CodeHelp.md5(passwordStr));
        // A failed auto-login leaves its row; LauchActivity and UserFragment read the first row.
        daoSession.getLoginBeanEntityDao().deleteAll();
        daoSession.getLoginBeanEntityDao().insert(loginBeanEntity);
    }

    public  void LoginFail(String result){
        dialog.dismiss();
        // The result text passed in is not shown; a fixed account message is used instead.
        showToast(R.string.account_toast);
    }

}
