/*
 * Handles registration for RegisterActivityEn through RegisterEnModel, by phone or by email, and
 * requests a verification code by phone or by email with a language code. Both registration routes
 * report through the same registerSuccess and registerFail view calls, and both code routes report
 * through getCodeSuccess and getCodeFail.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.RegisterEnModel;
import com.norribex.temconnect.activity.RegisterActivityEn;
import com.example.cem.temyunhttp.bean.RegisterBean;

public class RegisterEnPresenter extends BasePresenter<RegisterActivityEn, RegisterEnModel> {
    public RegisterEnPresenter(RegisterActivityEn registerActivityEn) {
        super(registerActivityEn);
    }

    @Override
    void setBaseModel() {
        baseModel=new RegisterEnModel(this);
    }
    public void userRegister(String phone,String password,String code){
        baseModel.register(phone,password,code);
    }
    /**
     * The email address takes the place of the phone argument; the password and code are passed
     * unchanged, with no hashing in this presenter.
     */
    public void userRegisterEmail(String email,String password,String code){
        baseModel.registerEmail(email,password,code);
    }
    public void userRegisterSuccess(RegisterBean bean){
        baseView.registerSuccess(bean);
    }
    public void userRegisterFail(String message){
        baseView.registerFail(message);
    }
    public void getCode(String phone){
        baseModel.getCode(phone);
    }
    public void getverifycodeForEmail(String email,String lang){
        baseModel.getverifycodeForEmail(email,lang);
    }
    public void getCodeSuccess(String message){
        baseView.getCodeSuccess(message);
    }
    public void getCodeFail(String message){
        baseView.getCodeFail(message);
    }
}
