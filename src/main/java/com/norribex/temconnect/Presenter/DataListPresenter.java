/*
 * Passes DataListActivity requests for file download, day lists, data export, curve data and data
 * deletion to DataListMode. Each result goes back to the activity as a success or failure call,
 * carrying a message or, for curve data, a DatasHistoryBean. The presenter adds no logic; its
 * methods only rename calls between the two sides.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.DataListMode;
import com.norribex.temconnect.activity.DataListActivity;
import com.example.cem.temyunhttp.bean.DatasHistoryBean;

import java.util.List;

public class DataListPresenter extends BasePresenter<DataListActivity,DataListMode> {
    public DataListPresenter(DataListActivity dataListActivity) {
        super(dataListActivity);
    }

    @Override
    void setBaseModel() {
        baseModel=new DataListMode(this);
    }

    /**
     * The download target is split into a directory path and a file name, and both are handed to
     * the model as given.
     */
    public void loadFileToPath(String url,String savePath,String fileName){
        baseModel.loadFileToPath(url,savePath,fileName);
    }
    public void Days(String deviceId,String month ,String timeZone ){
        baseModel.days(deviceId,month,timeZone);
    }
    /**
     * This overload sends no language or temperature type; it goes to the model's three-argument
     * export_data.
     */
    public void ExportData(String deviceId,String date ,String timeZone){
        baseModel.export_data(deviceId,date,timeZone);
    }
    public void ExportData(String deviceId,String date ,String language,String timeZone,int tempType){
        baseModel.export_data(deviceId,date,language,timeZone,tempType);
    }
    /**
     * syncTime is a long passed unchanged alongside the date string and the time zone.
     */
    public void CurveDatas(String deviceId, String date,long syncTime,String timeZone){
        baseModel.curve_datas(deviceId,date,syncTime,timeZone);
    }
    /**
     * The same List instance reaches the model, so changes the caller makes to it afterwards are
     * visible there.
     */
    public void deleteDatas(String deviceId,List<Long> dataIds){
        baseModel.delete_data(deviceId,dataIds);
    }

    public void deleteDatasFail(String message){
        baseView.DeleteDatasFail(message);
    }
    public void deleteDatasSucc(String message){
        baseView.DeleteDatasSucc(message);
    }
    public void DaysFail(String message){
        baseView.DaysFail(message);
    }
    public void ExportDataFail(String message){
        baseView.ExportDataFail(message);
    }
    public void CurveDatasFail(String message){
        baseView.CurveDatasFail(message);
    }
    public void CurveDatasSucc(DatasHistoryBean bean){
        baseView.CurveDatasSucc(bean);
    }
    public void ExportDataSucc(String message){
        baseView.ExportDataSucc(message);
    }
    public void DaysSucc(String message){
        baseView.DaysSucc(message);
    }
    public void loadFileToPathSucc(String message){
        baseView.loadFileToPathSucc(message);
    }
    public void loadFileToPathFail(String message){
        baseView.loadFileToPathFail(message);
    }
}
