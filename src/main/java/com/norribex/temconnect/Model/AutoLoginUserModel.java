/*
 * Sends login requests, by user name or by email, through the request library. After the base
 * class has checked for token errors, the Login reply becomes a presenter call: the LoginBean on
 * success, or the error message on failure.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.AutoLoginUserPresenter;
import com.example.cem.temyunhttp.bean.LoginBean;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

public class AutoLoginUserModel extends BaseModel<AutoLoginUserPresenter> {

    public AutoLoginUserModel(AutoLoginUserPresenter presenter) {
        super(presenter);
    }


    public void userLogin(String userName, String password) {
        cemRequestLib.login(userName, password);
    }

    public void userLoginEmail(String email, String password) {
        cemRequestLib.loginForEmail(email, password);
    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsgObj) {
        super.CemNetworkResponse(connectMsgObj);

        switch (connectMsgObj.requestEnum) {
            case Login:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    // On success the reply data is cast to LoginBean; any other type would throw
                    // ClassCastException.
                    LoginBean loginBean = (LoginBean) connectMsgObj.data;
                    presenter.LoginSuccess(loginBean);
                } else {
                    presenter.LoginFail(connectMsgObj.errorApi.message);
                }
                break;
            default:break;
        }

    }
}
