/*
 * Drives mobile registration over two fragments. The user step is added first, and
 * showCodeFragment swaps in the code step with the entered values as arguments. The fragments call
 * register and getVerifyCode, which pass the work to RegisterPresenter. The presenter reports back
 * through the four success and fail methods, which show toasts, and a successful registration also
 * closes the screen.
 */
package com.norribex.temconnect.activity;

import android.os.Bundle;

import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.Presenter.RegisterPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.fragment.RegisterCodeFragment;
import com.norribex.temconnect.fragment.RegisterUserFragment;
import com.example.cem.temyunhttp.bean.RegisterBean;

/**
 * Registration by mobile number: RegisterUserFragment (mobile, password), then RegisterCodeFragment
 * (SMS code), both in R.id.register_fragment.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> {

    @Override
    protected int createLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void setPresenter() {
        // BaseActivity calls this from its own onCreate, so presenter is already set before this
        // class's onCreate adds the first fragment.
        presenter = new RegisterPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This comes after super.onCreate, because the title view exists only once BaseActivity
        // has set the base layout.
        setTitleText(R.string.register_screen_title);
        // After a re-creation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.register_fragment, new RegisterUserFragment()).commit();
        }
    }

    /**
     * Second step; back returns to the first one.
     */
    public void showCodeFragment(String email, String password) {
        Bundle bundle = new Bundle();
        // The code fragment has to read back these exact keys, "email" and "password", from its
        // arguments.
        bundle.putString("email", email);
        bundle.putString("password", password);
        RegisterCodeFragment codeFragment = new RegisterCodeFragment();
        codeFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.register_fragment, codeFragment).addToBackStack(null).commit();
    }

    public void register(String account, String password, String code) {
        presenter.userRegister(account, password, code);
    }

    public void getVerifyCode(String mobile) {
        presenter.getCode(mobile);
    }

    /**
     * Closes the screen, which returns to the login screen.
     */
    public void registerSuccess(RegisterBean bean) {
        showToast(R.string.register_success_toast);
        finish();
    }

    public void registerFail(String message) {
        showToast(message);
    }

    public void getCodeSuccess(String message) {
        // The server's message is ignored here and a fixed string is shown instead.
        showToast(R.string.verify_code_sent_toast);
    }

    public void getCodeFail(String message) {
        showToast(message);
    }
}
