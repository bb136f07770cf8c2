/*
 * Second step of registration by mobile number. It mirrors the email variant: it shows the number,
 * requests a code through the TimeButton callback, and passes number, password and code to the
 * host RegisterActivity. Unlike the email variant, it keeps the layout's default prompt text.
 */
package com.norribex.temconnect.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.RegisterActivity;
import com.norribex.temconnect.view.TimeButton;

public class RegisterCodeFragment extends BaseFragment implements View.OnClickListener, TimeButton.TimeButtonCallback {

    private EditText edit_code;
    private TimeButton btn_code;

    /**
     * mobile holds what RegisterUserFragment passed under the "email" key, which there is validated
     * as a mobile number.
     */
    private String mobile,password;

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
    }

    @Override
    public void onResume() {
        super.onResume();
        // The number arrives under the "email" key because the first step uses the same argument
        // keys for both variants.
        mobile=getArguments().getString("email");
        password=getArguments().getString("password");
        TextView tv_email=findViewById(R.id.tv_email);
        tv_email.setText(mobile);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button_complete:
                // An empty code shows a toast and sends nothing; any non-empty text is submitted
                // as is.
                if(!edit_code.getText().toString().isEmpty()){
                    ((RegisterActivity)getActivity()).register(mobile,password,edit_code.getText().toString());
                }else{
                   showToast(R.string.verification_toast);
                }
                break;
        }
    }

    /**
     * Fires when the TimeButton starts counting. Unlike the email variant, no language argument is
     * sent.
     */
    @Override
    public void onBtnStart() {
        //获取验证码接口
        ((RegisterActivity)getActivity()).getVerifyCode(mobile);
    }

    /**
     * The end of the countdown triggers nothing.
     */
    @Override
    public void onBtnEnd() {

    }

}
