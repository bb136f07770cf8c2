/*
 * Requests a device's measurement history, per-day listings, data exports, deletions and file
 * loads, and routes each reply kind to its own presenter success or failure callback. Every
 * request goes out through the request library created by the base class, and every reply first
 * passes the base token check. There are two export_data overloads; only the one taking language
 * and tempType passes the "v2.4" string.
 */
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

    public void curve_datas(String deviceId, String date, long syncTime, String timeZone){
        // The literal "v2.4" is passed as the last argument; latest_datas in HomeModel passes the
        // same string.
        cemRequestLib.curve_datas(deviceId,date,syncTime,timeZone, "v2.4");
    }
    public void export_data(String deviceId, String date, String timeZone){
        cemRequestLib.export_data(deviceId,date,timeZone);
    }

    /**
     * The ids in dataIds are passed as given, and the result arrives as DeleteData.
     */
    public void delete_data(String deviceId, List<Long> dataIds){
        cemRequestLib.delete_data(deviceId,dataIds);
    }
    public void export_data(String deviceId, String date, String language,String timeZone, int tempType){
        cemRequestLib.export_data(deviceId,date,language,timeZone, "v2.4",tempType);
    }
    public void days(String deviceId, String month, String timeZone){
        cemRequestLib.days(deviceId,month,timeZone);
    }
    /**
     * url, savePath and fileName are passed on unchanged. The reply arrives as LoadFile, and only
     * its errorApi message reaches the presenter.
     */
    public void loadFileToPath(String url, String savePath, String fileName) {
        cemRequestLib.loadFileToPath(url, savePath,fileName);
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
                    // A successful reply with no data is reported as success with null, so the
                    // presenter must accept a null history.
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
                    // On success, data is assumed non-null because toString is called on it; the
                    // presenter receives its string form.
                    presenter.ExportDataSucc(connectMsgObj.data.toString());
                }else {
                    presenter.ExportDataFail(connectMsgObj.errorApi.message);
                }
                break;
            case Days:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    // This follows the same pattern as ExportData: the day listing reaches the
                    // presenter as the string form of the reply data.
                    presenter.DaysSucc(connectMsgObj.data.toString());
                }else {
                    presenter.DaysFail(connectMsgObj.errorApi.message);
                }
                break;
            default:break;
        }
    }
}
