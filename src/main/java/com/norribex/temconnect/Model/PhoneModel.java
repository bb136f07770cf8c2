/*
 * Lists, adds and removes phone numbers through the request library. Each reply kind (Phones,
 * Add_phone or Remove_phone) goes to its matching presenter callback. Every reply first goes
 * through the base token check; failures are logged and pass the errorApi message on.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.PhonePresenter;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.tjy.Tools.log;

import java.util.List;

public class PhoneModel extends BaseModel<PhonePresenter> {


    public PhoneModel(PhonePresenter presenter) {
        super(presenter);
    }

    public void phones(){
        cemRequestLib.phones();
    }

    public void add_phone(String phone){
        cemRequestLib.add_phone(phone);
    }

    public void remove_phone(String phone){
        cemRequestLib.remove_phone(phone);
    }




    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsgObj) {
        super.CemNetworkResponse(connectMsgObj);


        switch (connectMsgObj.requestEnum) {
            case Phones:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    // The reply data is cast to a raw List, so the element type is not checked
                    // here.
                    List phoneBeans = (List) connectMsgObj.data;
                    presenter.PhonesSuccess(phoneBeans);
                } else {
                    log.e("=====LoginFail===="+connectMsgObj.errorApi.message);
                    presenter.PhonesFail(connectMsgObj.errorApi.message);
                }
                break;
            case Add_phone:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    // On success the reply data must be non-null, since toString is called on it;
                    // the presenter gets its string form.
                    presenter.addPhoneSuccess(connectMsgObj.data.toString());
                } else {
                    log.e("=====LoginFail===="+connectMsgObj.errorApi.message);
                    presenter.addPhoneFail(connectMsgObj.errorApi.message);
                }
                break;
            case Remove_phone:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    // This works the same as adding: the string form of the reply data is passed
                    // to removePhoneSuccess.
                    presenter.removePhoneSuccess(connectMsgObj.data.toString());
                } else {
                    log.e("=====LoginFail===="+connectMsgObj.errorApi.message);
                    presenter.removePhoneFail(connectMsgObj.errorApi.message);
                }
                break;
            default:break;
        }
    }
}
