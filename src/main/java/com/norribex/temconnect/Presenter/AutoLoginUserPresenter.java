/*
 * Drives login for LauchActivity through AutoLoginUserModel, by account or by email, and returns
 * the LoginBean or error message to the activity.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.AutoLoginUserModel;
import com.norribex.temconnect.activity.LauchActivity;
import com.example.cem.temyunhttp.bean.LoginBean;

public class AutoLoginUserPresenter extends BasePresenter<LauchActivity,AutoLoginUserModel> {
    public AutoLoginUserPresenter(LauchActivity activity) {
        super(activity);
    }

    @Override
    void setBaseModel() {
        baseModel=new AutoLoginUserModel(this);
    }

    /**
     * Names differ between layers: Login calls the model's userLogin, while userLoginEmail keeps
     * the same name on both sides.
     */
    public void Login(String userName, String password){
        baseModel.userLogin(userName,password);
    }
    public void userLoginEmail(String email,String password){
        baseModel.userLoginEmail(email,password);
    }

    public void LoginSuccess(LoginBean bean){
        baseView.LoginSuccess(bean);
    }
    public void LoginFail(String message){
        baseView.LoginFail(message);
    }
}
