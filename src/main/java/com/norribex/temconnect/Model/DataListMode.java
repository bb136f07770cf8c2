package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.DataListPresenter;
import com.example.cem.temyunhttp.bean.DatasHistoryBean;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.tjy.Tools.log;

import java.util.List;

public class DataListMode extends BaseModel<DataListPresenter> {


    public DataListMode(DataListPresenter presenter) {
        super(presenter);
    }

    public void curve_datas(String deviceCode, String from, long to, String charType){
        cemRequestLib.curve_datas(deviceCode,from,to,charType, "v2.4");
    }
    public void export_data(String deviceCode, String from, String to){
        cemRequestLib.export_data(deviceCode,from,to);
    }

    public void delete_data(String deviceCode, List<Long> timeUTCs){
        cemRequestLib.delete_data(deviceCode,timeUTCs);
    }
    public void export_data(String deviceCode, String from, String to,String order, int interval){
        cemRequestLib.export_data(deviceCode,from,to,order, "v2.4",interval);
    }
    public void days(String code, String from, String to){
        cemRequestLib.days(code,from,to);
    }
    public void loadFileToPath(String url, String fileName, String mimeType) {
        cemRequestLib.loadFileToPath(url, fileName,mimeType);
    }




    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsgObj) {
        super.CemNetworkResponse(connectMsgObj);
        log.e("============"+connectMsgObj.requestEnum);
        log.e("============"+connectMsgObj.data);
        switch (connectMsgObj.requestEnum){
            case DeleteData:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    presenter.deleteDatasSucc(connectMsgObj.errorApi.message);
                }else {
                    presenter.deleteDatasFail(connectMsgObj.errorApi.message);
                }
                break;
            case LoadFile:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    presenter.loadFileToPathSucc(connectMsgObj.errorApi.message);
                }else {
                    presenter.loadFileToPathFail(connectMsgObj.errorApi.message);
                }

                break;
            case CurveDatas:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    if (connectMsgObj.data != null) {
                        DatasHistoryBean datasHistoryBean = (DatasHistoryBean) connectMsgObj.data;
                        log.e("============"+datasHistoryBean.getMearsureList().size());
                        presenter.CurveDatasSucc(datasHistoryBean);
                    }else {
                        presenter.CurveDatasSucc(null);
                    }

                }else {
                    presenter.CurveDatasFail(connectMsgObj.errorApi.message);
                }
                break;
            case ExportData:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    presenter.ExportDataSucc(connectMsgObj.data.toString());
                }else {
                    presenter.ExportDataFail(connectMsgObj.errorApi.message);
                }
                break;
            case Days:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    presenter.DaysSucc(connectMsgObj.data.toString());
                }else {
                    presenter.DaysFail(connectMsgObj.errorApi.message);
                }
                break;
            default:break;
        }
    }
}
