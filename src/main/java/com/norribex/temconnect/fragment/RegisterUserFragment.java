/*
 * First step of registration by mobile number. It reads a number and a password, validates both,
 * and passes them to RegisterActivity.showCodeFragment. It uses the same layout as the email
 * variant, and the password field gets the same copy-paste lockout: long presses are consumed, the
 * action mode is refused, and the editor handles are disabled through reflection on each
 * touch-down.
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
import com.norribex.temconnect.activity.RegisterActivity;
import com.norribex.temconnect.tools.TemUtils;

import java.lang.reflect.Field;

public class RegisterUserFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 手机号码
     */
    private EditText input_mobile;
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
        // The mobile field is the layout's input_email view, because the email and mobile variants
        // share one layout.
        input_mobile=findViewById(R.id.input_email);
        input_pwd=findViewById(R.id.input_pwd);
        agreement_tv=findViewById(R.id.agreement_tv);
        privacy_tv=findViewById(R.id.privacy_tv);
        agreement_tv.setOnClickListener(this);
        privacy_tv.setOnClickListener(this);
        // Consuming the long press keeps the default selection gesture from starting on the
        // password.
        input_pwd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        input_pwd.setLongClickable(false);
        // Disabling is repeated on every touch-down. Returning false still lets the field take
        // focus and show the keyboard.
        input_pwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    setInsertionDisabled(input_pwd);
                }
                return false;
            }
        });
        // Refusing to create the action mode means no clipboard toolbar ever appears over the
        // password.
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
     * Reaches into TextView.mEditor and clears Editor's mInsertionControllerEnabled and
     * mSelectionControllerEnabled, so neither the cursor handle nor the selection handles can be
     * dragged. Because these are private platform fields, any failure is caught and printed, and
     * the field then behaves normally.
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
     * The checks run number first, then password, and return at the first failure, so the user
     * sees one toast per tap.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button_next:
                String mobile=input_mobile.getText().toString();
                String password=input_pwd.getText().toString();
                // A number that is empty or rejected by TemUtils.isValidMobile shows the phone
                // toast; the email toast is not used here.
                if(mobile.isEmpty()||!TemUtils.isValidMobile(mobile)){
                    showToast(R.string.phone_toast);
                    return ;
                }
                // Passwords shorter than six characters are refused: a five-character entry shows
                // the toast, a six-character one passes.
                if(password==null||password.length()<6){
                    showToast(R.string.password_toast);
                    return;
                }
                ((RegisterActivity)getActivity()).showCodeFragment(mobile,password);
                // Reached only once both values have passed and the code step has been requested
                // from the host.
                break;
        }
    }
}
