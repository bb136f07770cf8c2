/*
 * Connects AddDeviceActivity to AddDeviceModel: location lookups and add-device requests go down
 * to the model, and the success and fail methods pass results back up to the activity unchanged.
 */
package com.norribex.temconnect.Presenter;

import com.amap.api.location.AMapLocation;
import com.norribex.temconnect.Model.AddDeviceModel;
import com.norribex.temconnect.activity.AddDeviceActivity;

public class AddDevicePresenter extends BasePresenter<AddDeviceActivity,AddDeviceModel> {
    public AddDevicePresenter(AddDeviceActivity addDeviceActivity) {
        super(addDeviceActivity);
    }

    @Override
    void setBaseModel() {
        // The BasePresenter constructor calls this, so it must assign baseModel before
        // setConnectListener uses it.
        baseModel=new AddDeviceModel(this);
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

    /**
     * Coordinates arrive as float longitude then latitude and are passed to the model in that same
     * order.
     */
    public void addDevice(String deviceId,String code,float longitude, float latitude, String deviceName,String deviceType){
        baseModel.addDevice(deviceId,code,longitude,latitude,deviceName,deviceType);
    }
    public void addDeviceSucc(String message){
        baseView.addDeviceSucc(message);
    }
    public void addDeviceFail(String message){
        baseView.addDeviceFail(message);
    }
}
