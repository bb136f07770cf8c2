/*
 * Handles sign-up by phone or by email. It requests verification codes, sends registration with
 * the password hashed by CodeHelp.md5, and reports results to the presenter. Replies pass the base
 * token check and are logged. Register then yields a RegisterBean or an error message, while both
 * code-request kinds share one pair of callbacks.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.RegisterEnPresenter;
import com.norribex.temconnect.tools.CodeHelp;
import com.example.cem.temyunhttp.bean.RegisterBean;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.tjy.Tools.log;

public class RegisterEnModel extends BaseModel<RegisterEnPresenter> {

    public RegisterEnModel(RegisterEnPresenter presenter) {
        super(presenter);
    }

    public void register(String userAccount, String password, String mobileVerifyCode) {
        // The library receives the code before the hashed password, which is the reverse of this
        // method's parameter order.
        cemRequestLib.register(userAccount, mobileVerifyCode, CodeHelp.md5(password));
    }

    public void getCode(String mobile) {
        cemRequestLib.getverifycode(mobile);
    }

    public void getverifycodeForEmail(String email,String lang) {
        cemRequestLib.getverifycodeForEmail(email,lang);
    }

    public void registerEmail(String email,String pwd,String code) {
        cemRequestLib.registerForEmail(email,code,CodeHelp.md5(pwd));
    }


        @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsgObj) {
        super.CemNetworkResponse(connectMsgObj);

            log.e(connectMsgObj.requestEnum+"========"+connectMsgObj.errorApi);
        switch (connectMsgObj.requestEnum) {
            case Register:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    // On success the reply data is cast to RegisterBean and handed over unchanged.
                    RegisterBean registerBean = (RegisterBean) connectMsgObj.data;
                    presenter.userRegisterSuccess(registerBean);
                } else {
                    presenter.userRegisterFail(connectMsgObj.errorApi.message);
                }
                break;
            case GetVerifyCode:
            // Phone and email code requests fall through to one handler, and only the errorApi
            // message is passed on.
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
}
