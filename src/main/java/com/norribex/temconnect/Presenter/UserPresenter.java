/*
 * Drives account and email login for LoginActivity through UserModel and passes the LoginBean or
 * error message from the model back to the activity.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.UserModel;
import com.norribex.temconnect.activity.LoginActivity;
import com.example.cem.temyunhttp.bean.LoginBean;

public class UserPresenter extends BasePresenter<LoginActivity,UserModel> {
    public UserPresenter(LoginActivity loginActivity) {
        super(loginActivity);
    }

    @Override
    void setBaseModel() {
        baseModel=new UserModel(this);
    }
    public void Login(String userName,String password){
        baseModel.userLogin(userName,password);
    }
    public void LoginEmail(String email,String password){
        // The model method is spelled userEmaliLogin, so calls must use that exact name.
        baseModel.userEmaliLogin(email,password);
    }

    public void LoginSuccess(LoginBean bean){
        baseView.LoginSuccess(bean);
    }
    public void LoginFail(String message){
        baseView.LoginFail(message);
    }
}
