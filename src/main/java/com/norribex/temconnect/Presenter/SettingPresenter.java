/*
 * Serves SettingActivity with three device operations sent to SettingModel: removal, fault
 * submission with files and a contact phone, and setting a measuring point with an address and
 * coordinates. It also offers a location lookup. Each device operation has a paired success and
 * fail method that passes a message to the activity; the location result arrives as an
 * AMapLocation, and its failure carries no message.
 */
package com.norribex.temconnect.Presenter;

import com.amap.api.location.AMapLocation;
import com.norribex.temconnect.Model.SettingModel;
import com.norribex.temconnect.activity.SettingActivity;

import java.util.ArrayList;

public class SettingPresenter extends BasePresenter<SettingActivity,SettingModel> {
    public SettingPresenter(SettingActivity settingActivity) {
        super(settingActivity);
    }

    @Override
    void setBaseModel() {
        baseModel=new SettingModel(this);
    }
    public void remove(String deviceId){
        baseModel.Remove(deviceId);
    }
    /**
     * fileList is handed over as is, together with the description, a long time value and the
     * contact phone, to the model's Faultsubmit.
     */
    public void faultSubmit(ArrayList<String> fileList,  String deviceId, String description, long time , String contactPhone){
        baseModel.Faultsubmit(fileList,deviceId,description,time,contactPhone);
    }
    /**
     * Longitude comes before latitude, matching the order of the model call.
     */
    public void measurePoint(String deviceId,  String address, float longitude, float latitude, String deviceName ){
        baseModel.MeasurePoint(deviceId,address,longitude,latitude,deviceName);
    }
    public void RemoveFail(String message){
        baseView.RemoveFail(message);
    }
    public void RemoveSucc(String message){
        baseView.RemoveSucc(message);
    }
    public void FaultsubmitFail(String message){
        baseView.FaultsubmitFail(message);
    }
    public void FaultsubmitSucc(String message){
        baseView.FaultsubmitSucc(message);
    }
    public void MeasurePointFail(String message){
        baseView.MeasurePointFail(message);
    }
    public void MeasurePointSucc(String message){
        baseView.MeasurePointSucc(message);
    }

    public void getLocation(){
        baseModel.getLocation();
    }
    public void getLocationSuc(AMapLocation aMapLocation){
        baseView.getLocationSuc(aMapLocation);
    }

    public void getLocationFail(){
        baseView.getLocationFail();
    }
}
