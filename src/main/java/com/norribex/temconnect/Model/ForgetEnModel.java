/*
 * Sends password-reset requests by mobile number or by email. After the base token check, it
 * reports the outcome to the presenter, passing the errorApi message either way.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.ForgetEnPresenter;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

public class ForgetEnModel extends BaseModel<ForgetEnPresenter> {

    public ForgetEnModel(ForgetEnPresenter presenter) {
        super(presenter);
    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsgObj) {
        super.CemNetworkResponse(connectMsgObj);

        switch (connectMsgObj.requestEnum) {
            case ForgetPassword:
            // Both reset kinds fall through to one handler, so the presenter gets the same
            // callbacks whether the reset was by phone or by email.
            case Email_ForgetPassword:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    presenter.findPswSuccess(connectMsgObj.errorApi.message);
                } else {
                    presenter.findPswFail(connectMsgObj.errorApi.message);
                }
                break;
            default:break;
        }
    }

    public void findPsw(String mobile) {
        cemRequestLib.forget_password(mobile);
    }

    public void findPswEmail(String email,String lang) {
        cemRequestLib.email_forget_password(email,lang);
    }
}
