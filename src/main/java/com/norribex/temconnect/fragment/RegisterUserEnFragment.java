/*
 * First step of registration by email. It collects an address and a password, checks them, and
 * hands both to RegisterActivityEn.showCodeFragment. The password field is guarded against copy
 * and paste in three layers: long presses are consumed, the text action mode is refused, and on
 * every touch-down a reflective call switches off the editor's cursor and selection handles.
 */
package com.norribex.temconnect.fragment;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.RegisterActivityEn;
import com.norribex.temconnect.tools.TemUtils;

import java.lang.reflect.Field;

public class RegisterUserEnFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 邮箱
     */
    private EditText input_email;
    /**
     * 密码
     */
    private EditText input_pwd;

    private TextView agreement_tv, privacy_tv;

    @Override
    public int setContentView()
    {
        return R.layout.fragment_register_user;
    }

    @Override
    public void onInitView() {
        findViewById(R.id.button_next).setOnClickListener(this);
        input_email=findViewById(R.id.input_email);
        input_pwd=findViewById(R.id.input_pwd);
        agreement_tv=findViewById(R.id.agreement_tv);
        privacy_tv=findViewById(R.id.privacy_tv);
        agreement_tv.setOnClickListener(this);
        privacy_tv.setOnClickListener(this);
        // Returning true consumes the long press, so it never reaches the default word-selection
        // behaviour.
        input_pwd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        input_pwd.setLongClickable(false);
        // Handles are disabled again on each press. Returning false lets the EditText still
        // process the touch, so it gains focus and the keyboard opens.
        input_pwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    setInsertionDisabled(input_pwd);
                }
                return false;
            }
        });
        // Returning false from onCreateActionMode cancels the mode, so the cut, copy and paste
        // toolbar is never shown for this field.
        input_pwd.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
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


    /**
     * Reads TextView's private mEditor object and sets the Editor's private insertion and
     * selection controller flags to false, which removes the draggable cursor and selection
     * handles. It relies on hidden platform fields. If any lookup or access fails, the exception
     * is printed and the field keeps its normal handle behaviour.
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
            e.printStackTrace(); // 处理异常
        }
    }

    /**
     * Validation runs in order and stops at the first failure, so only one toast appears per tap.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button_next:
                String email=input_email.getText().toString();
                String password=input_pwd.getText().toString();
                // An empty address or one rejected by TemUtils.isValidEmail shows the email toast
                // and does not advance.
                if(email.isEmpty()||!TemUtils.isValidEmail(email)){
                    showToast(R.string.email_toast);
                    return ;
                }
                // The minimum length is six characters: "12345" (5) shows the password toast,
                // while "123456" passes.
                if(password==null||password.length()<6){
                    showToast(R.string.password_toast);
                    return;
                }
                ((RegisterActivityEn)getActivity()).showCodeFragment(email,password);
                // Reached only after both checks pass and the host has been asked to show the code
                // step.
                break;
        }
    }
}
