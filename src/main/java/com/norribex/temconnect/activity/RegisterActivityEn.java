/*
 * Runs the two-step e-mail registration. It swaps the step fragments into R.id.register_fragment,
 * passes the register and code-request calls on to its RegisterEnPresenter unchanged, and turns
 * each outcome into a toast. A successful registration also closes the screen.
 */
package com.norribex.temconnect.activity;

import android.os.Bundle;

import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.Presenter.RegisterEnPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.fragment.RegisterCodeEnFragment;
import com.norribex.temconnect.fragment.RegisterUserEnFragment;
import com.example.cem.temyunhttp.bean.RegisterBean;

/**
 * Registration by e-mail, started from LoginActivity: RegisterUserEnFragment (e-mail, password), then
 * RegisterCodeEnFragment (e-mailed code), both in R.id.register_fragment.
 */
public class RegisterActivityEn extends BaseActivity<RegisterEnPresenter> {

    @Override
    protected int createLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void setPresenter() {
        // Builds the presenter over this activity. The forwarding methods below use it, so this
        // must run before any of them.
        presenter = new RegisterEnPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(R.string.register_screen_title);
        // After a re-creation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            // The first step uses replace with no back-stack entry, so pressing back here leaves
            // the activity instead of showing an empty container.
            getSupportFragmentManager().beginTransaction().replace(R.id.register_fragment, new RegisterUserEnFragment()).commit();
        }
    }

    /**
     * Second step; back returns to the first one.
     */
    public void showCodeFragment(String email, String password) {
        // The values travel in the arguments bundle, which survives fragment re-creation. The keys
        // "email" and "password" must match the ones RegisterCodeEnFragment reads.
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putString("password", password);
        RegisterCodeEnFragment codeFragment = new RegisterCodeEnFragment();
        codeFragment.setArguments(bundle);
        // commit is asynchronous, so the swap happens on a later main-loop pass. Calling it after
        // the activity has saved its state throws IllegalStateException.
        getSupportFragmentManager().beginTransaction().replace(R.id.register_fragment, codeFragment).addToBackStack(null).commit();
    }

    public void registerForEmail(String email, String password, String code) {
        presenter.userRegisterEmail(email, password, code);
    }

    public void getverifycodeForEmail(String email, String lang) {
        presenter.getverifycodeForEmail(email, lang);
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
        // message is ignored and a fixed string is shown, while both fail callbacks show the text
        // they are given.
        showToast(R.string.verify_code_sent_toast);
    }

    public void getCodeFail(String message) {
        showToast(message);
    }
}
