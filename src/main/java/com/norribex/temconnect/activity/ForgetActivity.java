/*
 * Password-recovery screen that takes a phone number. It checks the number with
 * TemUtils.isValidMobile, then sends it to ForgetPresenter while a loading dialog blocks the
 * screen. The answer arrives in one of two handlers: findPswSuccess closes the screen after two
 * seconds, and findPswFail shows the message it receives. The input field refuses copy and paste.
 * Long click and the text-selection action menu are turned off, and reflection turns off the
 * cursor and selection handles.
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
import com.norribex.temconnect.Presenter.ForgetPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.tools.TemUtils;

import java.lang.reflect.Field;

public class ForgetActivity extends BaseActivity<ForgetPresenter> {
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
        dialog = new LoadingDailog.Builder(ForgetActivity.this)
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        // With long click off and an action-mode callback whose onCreateActionMode returns false,
        // no cut/copy/paste menu can open.
        forget.setLongClickable(false);
        forget.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Runs on each touch-down so the handles are off before the field processes the
                // touch. Returning false leaves normal handling such as focus and the keyboard in
                // place.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    setInsertionDisabled(forget);
                }
                return false;
            }
        });

        forget.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            // Returning false here stops the selection menu from being created at all.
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
        // The looked-up fields are private framework internals. If any lookup or write throws, the
        // stack trace is printed and the field keeps its normal handles.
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
        presenter=new ForgetPresenter(this);
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button_submit:
                findPsw();
                break;
        }
    }

    private void findPsw(){
        // An empty or malformed number only shows a toast; no request is made.
        if(!forget.getText().toString().isEmpty()&& TemUtils.isValidMobile(forget.getText().toString())){
            presenter.findPsw(forget.getText().toString());
            dialog.show();
            dialog.setCancelable(false);
        }else{
            showToast(R.string.account_toast);
        }
    }

    /**
     * The dialog stays up for 2000 ms after the success toast before it is dismissed and the
     * screen finishes.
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
        // Shows the message passed back as is, and leaves the screen open for another try.
        dialog.dismiss();
        showToast(message);
    }
}
