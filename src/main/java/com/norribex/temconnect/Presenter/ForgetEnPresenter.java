/*
 * Sends password-recovery requests from ForgetActivityEn to ForgetEnModel, by mobile number or by
 * email with a language code, and reports the outcome to the activity.
 */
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
    public void findPsw(String mobile){
        baseModel.findPsw(mobile);
    }

    /**
     * Both recovery routes share findPswSuccess and findPswFail, so the callback carries only a
     * message and does not say which route answered.
     */
    public void findPswEmail(String email,String lang){
        baseModel.findPswEmail(email,lang);
    }
    public void findPswSuccess(String message){
        baseView.findPswSuccess(message);
    }
    public void findPswFail(String message){
        baseView.findPswFail(message);
    }

}
