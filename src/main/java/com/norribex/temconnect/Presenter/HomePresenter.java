/*
 * Requests a page of the latest data for HomeActivity through HomeModel and hands back either the
 * NewDataBean or an error message.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.HomeModel;
import com.norribex.temconnect.activity.HomeActivity;
import com.example.cem.temyunhttp.bean.NewDataBean;

public class HomePresenter extends BasePresenter<HomeActivity,HomeModel> {
    public HomePresenter(HomeActivity homeActivity) {
        super(homeActivity);
    }

    @Override
    void setBaseModel() {
        baseModel=new HomeModel(this);
    }

    /**
     * pageNum, pageSize, the long time and the time zone go to the model unchanged; no range check
     * happens here.
     */
    public void getLatestDatas(int pageNum, int pageSize, long time, String timeZone) {
        baseModel.getLatestDatas(pageNum,pageSize,time,timeZone);
    }

    public void getLatestDatasSucc(NewDataBean newDataBean){
        baseView.getLatestDatasSucc(newDataBean);
    }
    public void getLatestDatasFail(String message){
        baseView.getLatestDatasFail(message);
    }
}
