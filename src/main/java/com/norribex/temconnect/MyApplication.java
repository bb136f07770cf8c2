package com.norribex.temconnect;

import android.app.Application;
import android.content.Context;

import com.example.cem.temyunhttp.help.ServiceApi;
import com.norribex.temconnect.entity.DaoMaster;
import com.norribex.temconnect.entity.DaoSession;

/**
 * Opens the local greenDAO database once for the whole process. The system property
 * "temconnect.baseUrl", when set, replaces the server root in ServiceApi.baseUrl.
 */
public class MyApplication extends Application {
    private static Context context;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        String baseUrl = System.getProperty("temconnect.baseUrl");
        if (baseUrl != null) {
            ServiceApi.baseUrl = baseUrl;
        }
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "temconnect.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static Context getMyApplicationContext() {
        return context;
    }
}
