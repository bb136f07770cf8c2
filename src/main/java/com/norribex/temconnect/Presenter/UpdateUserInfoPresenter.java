/*
 * Routes user profile changes from UpdateUserInfoActivity to UpdateUserInfoModel: name, password,
 * mobile with a verification code, and email with a code, plus code requests by mobile or by
 * email. Name, password and mobile changes report back through view methods that take no argument
 * on success and a message on failure. Code requests report through getCodeSuccess and
 * getCodeFail.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.UpdateUserInfoModel;
import com.norribex.temconnect.activity.UpdateUserInfoActivity;

public class UpdateUserInfoPresenter extends BasePresenter<UpdateUserInfoActivity,UpdateUserInfoModel> {
    /**
     * This method is declared before the constructor, but it still runs from the BasePresenter
     * constructor, ahead of any code in this class's constructor.
     */
    @Override
    void setBaseModel() {
        baseModel=new UpdateUserInfoModel(this);
    }

    public UpdateUserInfoPresenter(UpdateUserInfoActivity updateUserInfoActivity) {
        super(updateUserInfoActivity);
    }

    public void changeUserName(String name){
        baseModel.changeUserName(name);
    }
    public void changeUserNameSuccess(){
        baseView.changeUserNameSuccess();
    }
    public void changeUserNameFail(String message){
        baseView.changeUserNameFail(message);
    }

    /**
     * The old and new passwords go to the model as given; no hashing happens in this presenter.
     */
    public void changeUserPassword(String oldPassword,String newPassword){
        baseModel.changeUserPassword(oldPassword,newPassword);
    }
    public void changeUserPasswordSuccess(){
        baseView.changeUserPasswordSuccess();
    }
    public void changeUserPasswordFail(String message){
        baseView.changeUserPasswordFail(message);
    }

    public void changeUserMobile(String mobile,String code){
        baseModel.changeUserMobile(mobile,code);
    }
    public void changeUserMobileSuccess(){
        baseView.changeUserMobileSuccess();
    }
    public void changeUserMobileFail(String message){
        baseView.changeUserMobileFail(message);
    }

    public void getCode(String mobile){
        baseModel.getCode(mobile);
    }
    public void getCodeSuccess(String message){
        baseView.getCodeSuccess(message);
    }
    public void getCodeFail(String message){
        baseView.getCodeFail(message);
    }

    public void changeUserEmail(String email,String code){
        baseModel.changeUserEmail(email,code);
    }
    public void getCodeEmail(String email,String lang){
        baseModel.getCodeEmail(email,lang);
    }
}
