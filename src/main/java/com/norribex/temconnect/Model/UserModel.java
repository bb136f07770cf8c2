/*
 * Sends account or email login requests with the password passed through CodeHelp.md5, then
 * handles the network reply for Login requests by giving the UserPresenter either the LoginBean or
 * the error message.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.UserPresenter;
import com.norribex.temconnect.tools.CodeHelp;
import com.example.cem.temyunhttp.bean.LoginBean;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.tjy.Tools.log;

public class UserModel extends BaseModel<UserPresenter>{
    public UserModel(UserPresenter presenter) {
        super(presenter);
    }

    public void userLogin(String account,String password){
        // Only md5Password is passed on, so the plain password goes no further than this method.
        String md5Password= CodeHelp.md5(password);
        cemRequestLib.login(account,md5Password);
    }
    public void userEmaliLogin(String email,String password){
        String md5Password= CodeHelp.md5(password);
        cemRequestLib.loginForEmail(email,md5Password);
    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsgObj) {
        // The base handling runs first for every reply; only Login requests get further handling
        // here, and any other request type ends after the base call.
        super.CemNetworkResponse(connectMsgObj);
        switch (connectMsgObj.requestEnum){
            case Login:
                if (connectMsgObj.errorApi== ErrorApi.Success){
                    // A successful Login reply is assumed to carry a LoginBean; any other data
                    // type throws ClassCastException at this cast.
                    LoginBean loginBean= (LoginBean) connectMsgObj.data;
                    presenter.LoginSuccess(loginBean);
                }else{
                    log.e("=====LoginFail===="+connectMsgObj.errorApi.message);
                    presenter.LoginFail(connectMsgObj.errorApi.message);
                }
                break;
        }
    }
}
