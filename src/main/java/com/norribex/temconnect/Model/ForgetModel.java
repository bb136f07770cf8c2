/*
 * Sends a password-reset request for a mobile number. After the base class has checked for token
 * errors, the ForgetPassword reply goes to the presenter, with the error message on failure.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.ForgetPresenter;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

public class ForgetModel extends BaseModel<ForgetPresenter> {

    public ForgetModel(ForgetPresenter presenter) {
        super(presenter);
    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsgObj) {
        super.CemNetworkResponse(connectMsgObj);

        switch (connectMsgObj.requestEnum) {
            // Only phone resets are handled; any other reply kind is ignored here.
            case ForgetPassword:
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
}
