/*
 * Lists, adds and removes phone numbers for PhoneActivity through PhoneModel and reports each
 * result back to the activity. The list call returns a List of strings, while the add and remove
 * calls return messages.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.PhoneModel;
import com.norribex.temconnect.activity.PhoneActivity;

import java.util.List;

public class PhonePresenter extends BasePresenter<PhoneActivity,PhoneModel> {
    public PhonePresenter(PhoneActivity phoneActivity) {
        super(phoneActivity);
    }

    @Override
    void setBaseModel() {
        baseModel=new PhoneModel(this);
    }

    public void phones(){
        baseModel.phones();
    }
    /**
     * Names change between layers: addPhone and removePhone map to the model's add_phone and
     * remove_phone.
     */
    public void addPhone(String phone){
        baseModel.add_phone(phone);
    }
    public void removePhone(String phone){
        baseModel.remove_phone(phone);
    }
    public void PhonesSuccess(List<String> phones){
        baseView.PhonesSuccess(phones);
    }
    public void PhonesFail(String message){
        baseView.PhonesFail(message);
    }
    public void addPhoneSuccess(String message){
        baseView.addPhoneSuccess(message);
    }
    public void addPhoneFail(String message){
        baseView.addPhoneFail(message);
    }
    public void removePhoneSuccess(String message){
        baseView.removePhoneSuccess(message);
    }
    public void removePhoneFail(String message){
        baseView.removePhoneFail(message);
    }
}
