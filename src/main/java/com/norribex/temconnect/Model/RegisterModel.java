/*
 * Registers by phone or by email, sending the password through CodeHelp.md5 with the code placed
 * ahead of it, and requests phone verification codes. Register and GetVerifyCode replies go to the
 * presenter after the base token check.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.RegisterPresenter;
import com.norribex.temconnect.tools.CodeHelp;
import com.example.cem.temyunhttp.bean.RegisterBean;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

public class RegisterModel extends BaseModel<RegisterPresenter> {

    public RegisterModel(RegisterPresenter presenter) {
        super(presenter);
    }

    public void register(String userAccount, String password, String mobileVerifyCode) {
        cemRequestLib.register(userAccount, mobileVerifyCode, CodeHelp.md5(password));
    }

    public void registerEmail(String userAccount, String password, String mobileVerifyCode) {
        // Hashes the password the same way register does, but sends it through registerForEmail.
        cemRequestLib.registerForEmail(userAccount, mobileVerifyCode, CodeHelp.md5(password));
    }

    public void getCode(String mobile) {
        cemRequestLib.getverifycode(mobile);
    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsgObj) {
        super.CemNetworkResponse(connectMsgObj);


        switch (connectMsgObj.requestEnum) {
            case Register:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    // On success the data is cast to RegisterBean and handed over unchanged; a
                    // failure passes only the errorApi message.
                    RegisterBean registerBean = (RegisterBean) connectMsgObj.data;
                    presenter.userRegisterSuccess(registerBean);
                } else {
                    presenter.userRegisterFail(connectMsgObj.errorApi.message);
                }
                break;
            case GetVerifyCode:
                // A successful code request passes the errorApi message, not any reply data.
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
