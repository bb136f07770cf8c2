/*
 * Second step of registration by email. It shows the address chosen in the first step, lets the
 * TimeButton trigger sending a code, and submits email, password and typed code to the host
 * RegisterActivityEn. Email and password come from the fragment arguments and are read in
 * onResume, so they are set before any click can use them.
 */
package com.norribex.temconnect.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.RegisterActivityEn;
import com.norribex.temconnect.view.TimeButton;

public class RegisterCodeEnFragment extends BaseFragment implements View.OnClickListener, TimeButton.TimeButtonCallback {

    private TextView receive_verification_code;
    private EditText edit_code;
    private TimeButton btn_code;

    private String email,password;

    @Override
    public int setContentView()
    {
        return R.layout.fragment_register_code;
    }

    @Override
    public void onInitView() {
        findViewById(R.id.button_complete).setOnClickListener(this);
        btn_code=findViewById(R.id.btn_code);
        btn_code.setCallback(this);
        edit_code=findViewById(R.id.edit_code);
        receive_verification_code=findViewById(R.id.receive_verification_code);
        // This layout is shared with the mobile variant; here the prompt is switched to the email
        // wording.
        receive_verification_code.setText(R.string.receive_verification_code_email);
    }

    @Override
    public void onResume() {
        super.onResume();
        email=getArguments().getString("email");
        password=getArguments().getString("password");
        TextView tv_email=findViewById(R.id.tv_email);
        tv_email.setText(email);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button_complete:
                // Only emptiness is checked; whether the code is correct is left to the
                // registration call.
                if(!edit_code.getText().toString().isEmpty()){
                    ((RegisterActivityEn)getActivity()).registerForEmail(email,password,edit_code.getText().toString());
                }else{
                    showToast(R.string.verification_toast);
                }
                break;
        }
    }

    /**
     * Called by the TimeButton when it starts; requests an email code with the language fixed to
     * "en".
     */
    @Override
    public void onBtnStart() {
        //获取验证码接口
        ((RegisterActivityEn)getActivity()).getverifycodeForEmail(email,"en");
    }

    /**
     * Nothing needs to happen when the countdown ends.
     */
    @Override
    public void onBtnEnd() {

    }

}
