package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.ForgetEnModel;
import com.norribex.temconnect.activity.ForgetActivityEn;

public class ForgetEnPresenter extends BasePresenter<ForgetActivityEn,ForgetEnModel> {
    public ForgetEnPresenter(ForgetActivityEn forgetActivity) {
        super(forgetActivity);
    }

    @Override
    void setBaseModel() {
        baseModel=new ForgetEnModel(this);
    }
    public void findPsw(String phonr){
        baseModel.findPsw(phonr);
    }

    public void findPswEmail(String email,String code){
        baseModel.findPswEmail(email,code);
    }
    public void findPswSuccess(String message){
        baseView.findPswSuccess(message);
    }
    public void findPswFail(String message){
        baseView.findPswFail(message);
    }

}
