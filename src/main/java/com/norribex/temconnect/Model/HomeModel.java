/*
 * Fetches device info and pages of latest readings through the request library. Only the
 * LatestDatas reply is routed to the presenter: as the parsed NewDataBean or null on success, and
 * as the error message on failure.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.HomePresenter;
import com.example.cem.temyunhttp.bean.NewDataBean;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

public class HomeModel extends BaseModel<HomePresenter>  {



    public HomeModel(HomePresenter presenter) {
        super(presenter);
    }


    public void getDeviceList(String deviceId) {
        // The reply to this request reaches only the base token check, because the switch below
        // has no case for it.
        cemRequestLib.devices_info(deviceId);
    }


    public void getLatestDatas(int pageNum,int pageSize, long time, String timeZone) {
        cemRequestLib.latest_datas(pageNum,pageSize,time,timeZone, "v2.4");

    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsgObj) {
        super.CemNetworkResponse(connectMsgObj);
        switch (connectMsgObj.requestEnum) {
            case LatestDatas:
                if (connectMsgObj.errorApi == ErrorApi.Success) {
                    // A successful reply without data becomes a success call with null, so the
                    // presenter must handle null.
                    if (connectMsgObj.data != null){
                        NewDataBean newDataBean = (NewDataBean) connectMsgObj.data;
                        presenter.getLatestDatasSucc(newDataBean);
                    }else {
                        presenter.getLatestDatasSucc(null);
                    }


                } else {
                    presenter.getLatestDatasFail(connectMsgObj.errorApi.message);
                }
                break;

        }
    }


}
