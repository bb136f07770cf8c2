/*
 * Email variant of the password-recovery screen. It uses the same activity_forget layout and the
 * same copy/paste lock on the input. The submit button validates the text with
 * TemUtils.isValidEmail and asks ForgetEnPresenter for recovery with the language code "en", while
 * a non-cancellable loading dialog is shown. Success closes the screen after two seconds. Failure
 * always dismisses the dialog but shows a toast only when the message contains one fixed phrase.
 */
package com.norribex.temconnect.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.Presenter.ForgetEnPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.tools.TemUtils;
import com.tjy.Tools.log;

import java.lang.reflect.Field;

public class ForgetActivityEn extends BaseActivity<ForgetEnPresenter> {
    private EditText forget;
    private LoadingDailog dialog;
    @Override
    protected int createLayout() {
        return R.layout.activity_forget;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTopView(true);
        setTitleText(R.string.find_psw);
        forget=(EditText)findViewById(R.id.input_mobile);
        dialog = new LoadingDailog.Builder(ForgetActivityEn.this)
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        // Turning off long click, together with the action-mode callback below, blocks the
        // cut/copy/paste menu.
        forget.setLongClickable(false);
        forget.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Re-applied on every touch-down, before the field handles the touch. Returning
                // false keeps focus and keyboard behaviour unchanged.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    setInsertionDisabled(forget);
                }
                return false;
            }
        });

        forget.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            // Returning false prevents the selection action mode from starting.
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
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

    // Turns off the cursor and selection handles of the text field via reflection
    private void setInsertionDisabled(EditText editText) {
        // Relies on private framework fields. Any lookup failure is only printed, and the field
        // then keeps its cursor and handles.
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

    @Override
    protected void setPresenter() {
        presenter=new ForgetEnPresenter(this);
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button_submit:
                // Submit goes through the email check.
                findPswEmail();
                break;
        }
    }

    /**
     * Phone-number check: same flow as findPswEmail, but it uses isValidMobile and
     * presenter.findPsw.
     */
    private void findPsw(){
        if(!forget.getText().toString().isEmpty()&& TemUtils.isValidMobile(forget.getText().toString())){
            presenter.findPsw(forget.getText().toString());
            dialog.show();
            dialog.setCancelable(false);
        }else{
            showToast(R.string.account_toast);
        }
    }

    private void findPswEmail(){
        // Empty or invalid email text only shows a toast and sends nothing.
        if(!forget.getText().toString().isEmpty()&& TemUtils.isValidEmail(forget.getText().toString())){
            // The second argument fixes the language as "en".
            presenter.findPswEmail(forget.getText().toString(),"en");
            dialog.show();
            // Non-cancellable from here on, so only a result handler closes the dialog.
            dialog.setCancelable(false);
        }else{
            showToast(R.string.account_toast);
        }
    }

    /**
     * Keeps the dialog up for 2000 ms after the success toast, then finishes the screen.
     */
    public void findPswSuccess(String message){
        showToast(R.string.find_psw_succ);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }
        },2000);
    }

    public void findPswFail(String message){
        // The message is logged in full. A toast (forget_password_no_user) appears only when the
        // message contains the fixed phrase below; any other failure just closes the dialog.
        log.e("=========="+message);
        dialog.dismiss();
        if(message.contains("用户不存在")){
            showToast(R.string.forget_password_no_user);
        }
    }
}
