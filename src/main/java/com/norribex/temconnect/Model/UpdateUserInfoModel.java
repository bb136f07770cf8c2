/*
 * Changes the signed-in user's name, password, mobile number or email, and requests verification
 * codes for those changes, all through the request library. Replies pass the base token check and
 * are then routed by kind to the presenter. The success callbacks carry no data; failures carry
 * the errorApi message.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.UpdateUserInfoPresenter;
import com.norribex.temconnect.tools.CodeHelp;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.tjy.Tools.log;

public class UpdateUserInfoModel extends BaseModel<UpdateUserInfoPresenter> {

    public UpdateUserInfoModel(UpdateUserInfoPresenter presenter) {
        super(presenter);
    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsgObj) {
        super.CemNetworkResponse(connectMsgObj);
        switch (connectMsgObj.requestEnum) {
            case ChangeMobile:
            // An email change falls through to the mobile-change callbacks, so the presenter
            // reports both changes the same way.
            case ChangeEmail:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    presenter.changeUserMobileSuccess();
                } else {
                    presenter.changeUserMobileFail(connectMsgObj.errorApi.message);
                }
                break;
            case ChangeUsername:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    presenter.changeUserNameSuccess();
                } else {
                    presenter.changeUserNameFail(connectMsgObj.errorApi.message);
                }
                break;
            case ChangePassword:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    // The log call reads the string form of the reply data, so success here
                    // assumes data is non-null.
                    log.e("====="+"Success==="+connectMsgObj.data.toString());
                    presenter.changeUserPasswordSuccess();
                } else {
                    log.e("===="+"Fail===="+connectMsgObj.errorApi.message);

                    presenter.changeUserPasswordFail(connectMsgObj.errorApi.message);
                }
                break;
        case GetVerifyCode:
        // Phone and email code requests share one pair of callbacks, and each passes only the
        // errorApi message.
        case GetVerifyCodeEmail:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    presenter.getCodeSuccess(connectMsgObj.errorApi.message);
                } else {
                    presenter.getCodeFail(connectMsgObj.errorApi.message);
                }
                break;
            default:break;
        }
    }


    public void changeUserEmail(String email, String code){
        cemRequestLib.change_email(email,code);
    }
    public void changeUserName(String userName){
        cemRequestLib.change_username(userName);
    }
    public void changeUserPassword(String oldPassword,String newPassword){
        // Both passwords are hashed with CodeHelp.md5 before sending, matching how the
        // registration models hash the password.
        cemRequestLib.change_password(CodeHelp.md5(oldPassword),CodeHelp.md5(newPassword));
    }
    public void changeUserMobile(String mobile,String code){
        cemRequestLib.change_mobile(mobile,code);
    }
    public void getCode(String mobile){
        cemRequestLib.getverifycode(mobile);
    }

    public void getCodeEmail(String email,String lang) {
        cemRequestLib.getverifycodeForEmail(email,lang);
    }
}
