/*
 * Sends mobile-number password-recovery requests from ForgetActivity to ForgetModel and passes the
 * success or failure message back to the activity; there is no email route in this class.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.ForgetModel;
import com.norribex.temconnect.activity.ForgetActivity;

public class ForgetPresenter extends BasePresenter<ForgetActivity,ForgetModel> {
    public ForgetPresenter(ForgetActivity forgetActivity) {
        super(forgetActivity);
    }

    @Override
    void setBaseModel() {
        baseModel=new ForgetModel(this);
    }
    public void findPsw(String mobile){
        baseModel.findPsw(mobile);
    }

    public void findPswSuccess(String message){
        baseView.findPswSuccess(message);
    }
    public void findPswFail(String message){
        baseView.findPswFail(message);
    }

}
