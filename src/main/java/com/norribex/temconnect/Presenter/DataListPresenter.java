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

    public void loadFileToPath(String path,String name,String fileKey){
        baseModel.loadFileToPath(path,name,fileKey);
    }
    public void Days(String key,String st ,String ed ){
        baseModel.days(key,st,ed);
    }
    public void ExportData(String fileName,String deviceId ,String fileKey){
        baseModel.export_data(fileName,deviceId,fileKey);
    }
    public void ExportData(String fileName,String deviceId ,String fileKey,String email,int is_zip){
        baseModel.export_data(fileName,deviceId,fileKey,email,is_zip);
    }
    public void CurveDatas(String key, String time,long st,String ed){
        baseModel.curve_datas(key,time,st,ed);
    }
    public void deleteDatas(String script,List<Long> timestamp){
        baseModel.delete_data(script,timestamp);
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
