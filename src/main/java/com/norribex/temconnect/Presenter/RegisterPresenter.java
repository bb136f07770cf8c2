/*
 * Handles phone-based registration and verification-code requests for RegisterActivity through
 * RegisterModel; a successful registration hands a RegisterBean to the view, and every other
 * outcome hands over a message string.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.RegisterModel;
import com.norribex.temconnect.activity.RegisterActivity;
import com.example.cem.temyunhttp.bean.RegisterBean;

public class RegisterPresenter extends BasePresenter<RegisterActivity,RegisterModel> {
    public RegisterPresenter(RegisterActivity registerActivity) {
        super(registerActivity);
    }

    @Override
    void setBaseModel() {
        baseModel=new RegisterModel(this);
    }
    public void userRegister(String phone,String password,String code){
        baseModel.register(phone,password,code);
    }
    /**
     * Presenter and view names differ here: userRegisterSuccess and userRegisterFail reach the
     * activity's registerSuccess and registerFail.
     */
    public void userRegisterSuccess(RegisterBean bean){
        baseView.registerSuccess(bean);
    }
    public void userRegisterFail(String message){
        baseView.registerFail(message);
    }
    public void getCode(String phone){
        baseModel.getCode(phone);
    }
    public void getCodeSuccess(String message){
        baseView.getCodeSuccess(message);
    }
    public void getCodeFail(String message){
        baseView.getCodeFail(message);
    }
}
