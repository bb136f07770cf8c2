/*
 * Serves the device settings screen. It sends measure-point updates, fault reports and device
 * removal through the request library, and fetches a one-shot, high-accuracy location from the
 * AMap SDK. Network replies pass the base token check and are logged. Each kind then goes to its
 * own presenter success or failure callback, carrying the errorApi message. Location results
 * arrive asynchronously in onLocationChanged, which sends either the AMapLocation or a failure to
 * the presenter.
 */
package com.norribex.temconnect.Model;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.SettingPresenter;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.tjy.Tools.log;

import java.util.ArrayList;

public class SettingModel extends BaseModel<SettingPresenter> implements AMapLocationListener{

    public SettingModel(SettingPresenter presenter) {
        super(presenter);
    }

    /**
     * Arguments are forwarded unchanged, and the reply arrives as MeasurePoint. cemRequestLib
     * exists only after setConnectListener has been called.
     */
    public void  MeasurePoint(String deviceId, String address, float longitude, float latitude, String deviceName){
        cemRequestLib.measure_point(deviceId,address,longitude,latitude,deviceName);
    }
    public void Faultsubmit(ArrayList<String> picDatas, String deviceCode, String faultLog, long faultTime, String userMobile){
        // picDatas and the fault details are forwarded in the order given, and the reply arrives
        // as Faultsubmit.
        cemRequestLib.faultsubmit(picDatas,deviceCode,faultLog,faultTime,userMobile);
    }
    public void Remove(String deviceId){
        cemRequestLib.remove(deviceId);
    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsgObj) {
        super.CemNetworkResponse(connectMsgObj);
        log.e("========== "+connectMsgObj.requestEnum);
        log.e("========== "+connectMsgObj.errorApi);

        switch (connectMsgObj.requestEnum){
            case MeasurePoint:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    presenter.MeasurePointSucc(connectMsgObj.errorApi.message);
                }else {
                    presenter.MeasurePointFail(connectMsgObj.errorApi.message);
                }
                break;
            case Faultsubmit:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    presenter.FaultsubmitSucc(connectMsgObj.errorApi.message);
                }else {
                    presenter.FaultsubmitFail(connectMsgObj.errorApi.message);
                }
                break;
            case Remove:
                // The raw reply data is logged before the result is checked.
                log.e("========== "+connectMsgObj.getData());
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    presenter.RemoveSucc(connectMsgObj.errorApi.message);
                }else {
                    presenter.RemoveFail(connectMsgObj.errorApi.message);
                }
                break;
            default:break;
        }
    }
    /**
     * Each call creates a new client that is kept only in this local variable. This model is its
     * listener, so the single fix comes back through onLocationChanged.
     */
    public void getLocation() {
        AMapLocationClientOption mLocationOption = null;
        AMapLocationClient mapLocationClient = null;
        //初始化定位
        mapLocationClient = new AMapLocationClient(MyApplication.getMyApplicationContext());
        //设置定位回调监听
        mapLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：
        //该方法默认为false。
        mLocationOption.setOnceLocation(true);

        //获取最近3s内精度最高的一次定位结果：
        //设置setOnceLocationLatest(boolean b)接口为true，启动定位时SDK会返回最近3s内精度最高的一次定位结果。如果设置其为true，setOnceLocation(boolean b)接口也会被设置为true，反之不会。默认为false。
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //不强制刷新WIFI
        mLocationOption.setWifiActiveScan(false);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        //关闭缓存机制，高精度定位会产生缓存。
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mapLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mapLocationClient.startLocation();

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null callback is reported as a failed fix rather than dereferenced.
        if(aMapLocation == null){
            presenter.getLocationFail();
            return;
        }
        // Only LOCATION_SUCCESS counts as a fix. Every other error code goes to getLocationFail,
        // and the error details are not forwarded.
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            //定位成功回调信息，设置相关消息
            aMapLocation.getLatitude();//获取纬度
            aMapLocation.getLongitude();//获取经度
            aMapLocation.getCountry();
            aMapLocation.getProvince();
            aMapLocation.getCity();
            aMapLocation.getDistrict();
            aMapLocation.getStreet();
            aMapLocation.getAoiName();
            // The presenter receives the whole AMapLocation; the getter calls above leave it
            // unchanged.
            presenter.getLocationSuc(aMapLocation);
        } else {
            //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
            presenter.getLocationFail();
        }
    }
}
