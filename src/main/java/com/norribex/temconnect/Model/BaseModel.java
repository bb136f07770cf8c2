/*
 * Shared base for all models. It owns the request library, receives every network reply through
 * CemNetworkResponse, and reacts to token errors by deleting the stored login rows and showing a
 * re-login dialog. Subclasses override CemNetworkResponse, call this version first, then route
 * their own request kinds to the presenter.
 */
package com.norribex.temconnect.Model;

import android.content.Intent;

import com.norribex.temconnect.BaseView;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.BasePresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.LoginActivity;
import com.norribex.temconnect.view.MyDialog;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

public abstract class BaseModel<P extends BasePresenter> implements CEMRequestLib.RequestListener {

    protected P presenter;
    protected BaseView baseView;
    protected CEMRequestLib cemRequestLib;
    /**
     * Created on the first token error and reused afterwards, so repeated errors show the same
     * dialog instead of stacking new ones.
     */
    private MyDialog exitDilog;

    public BaseModel(P presenter){
        this.presenter = presenter;
    }

    /**
     * Must be called before any request method of a subclass, since cemRequestLib is created only
     * here, with this model as its listener. baseView serves as the context for the dialog and for
     * starting the login screen.
     */
    public void setConnectListener(BaseView baseView){
        this.baseView = baseView;
        cemRequestLib = new CEMRequestLib(this);
    }


    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsgObj) {

        // Any of these four token errors triggers the same handling; other errors pass through to
        // the subclass switch untouched.
        if(connectMsgObj.errorApi == ErrorApi.TOKEN_TIMEOUT ||
                connectMsgObj.errorApi == ErrorApi.TOKEN_ERROR ||
                connectMsgObj.errorApi == ErrorApi.TOKEN_FAIL ||
                connectMsgObj.errorApi == ErrorApi.TOKEN_NULL
                ){
            MyApplication application = (MyApplication) baseView.getApplication();
            application.getDaoSession().getLoginBeanEntityDao().deleteAll();
            showReLoginDialog();
        }

    }

    private void showReLoginDialog() {
        if (exitDilog == null) {
            exitDilog = new MyDialog(baseView, MyDialog.RELOGIN)
                    .setTitile(baseView.getResources().getString(R.string.token_expried))
                    .setRight(baseView.getResources().getString(R.string.ok))
                    .setHintDialogListener(new MyDialog.HintDialogListener() {
                        @Override
                        public void rightCallback() {
                            // The current screen is finished before the login screen is started
                            // from it.
                            Intent intent = new Intent(baseView,LoginActivity.class);
                            baseView.finish();
                            baseView.startActivity(intent);
                        }

                        @Override
                        public void leftCallback() {


                        }
                    });
        }
        exitDilog.show();
    }
}
