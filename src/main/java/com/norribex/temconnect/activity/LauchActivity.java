/*
 * Splash screen that decides where the app starts. It reads the first stored login row from the
 * DAO session. With no row it waits two seconds and opens LoginActivity; otherwise it asks
 * AutoLoginUserPresenter to log in with the stored email and password. The presenter reports back
 * through LoginSuccess, which stores the new access token and opens HomeActivity after the same
 * delay, or through LoginFail, which shows the message and falls back to LoginActivity. The isExit
 * flag, set in onDestroy, stops any pending delayed navigation once the activity is gone.
 */
package com.norribex.temconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.AutoLoginUserPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.example.cem.temyunhttp.bean.LoginBean;

import java.util.List;

public class LauchActivity extends BaseActivity<AutoLoginUserPresenter> {
    private ImageView imageView;
    /**
     * Delay in milliseconds before each delayed navigation.
     */
    private final long time = 2000;
    private boolean isExit = false;

    private LoginBeanEntity loginBeanEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         showTopView(false);
        // Must run before toNextActivity, which branches on this entity; LoginSuccess later
        // updates this same object.
        loginBeanEntity = readLoginInfo();
        imageView = (ImageView) findViewById(R.id.lauch_image);

        toNextActivity();

    }

    private LoginBeanEntity readLoginInfo() {
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        // Only the first row is used; LoginActivity deletes all rows before inserting its own.
        List<LoginBeanEntity> loginBeanEntityList = daoSession.loadAll(LoginBeanEntity.class);
        if(loginBeanEntityList !=null && loginBeanEntityList.size()>0){
            return loginBeanEntityList.get(0);
        }else {
            return null;
        }
    }

    private void toNextActivity() {
        if(loginBeanEntity==null)
        {
            // postDelayed runs the check and navigation on the main thread after time
            // milliseconds.
            imageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!isExit)
                    {
                        Intent intent = new Intent(LauchActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }, time);
        }
        else {
                // The stored password is the CodeHelp.md5 value written by LoginActivity, not the
                // typed text.
                presenter.userLoginEmail(loginBeanEntity.getEmail(),loginBeanEntity.getPassword());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isExit = true;
    }

    public void toHomeActivity(){
        startActivity(HomeActivity.class);
        finish();
    }

    public  void LoginFail(String result){
        showToast(result);
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isExit)
                {
                    Intent intent = new Intent(LauchActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, time);
    }

    @Override
    protected void setPresenter() {
        presenter = new AutoLoginUserPresenter(this);
    }

    public void LoginSuccess(LoginBean loginBean){

        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        // Only the token changes; the row keeps its email and hashed password for the next launch.
        loginBeanEntity.setAccess_token(loginBean.getAccess_token());
        daoSession.update(loginBeanEntity);
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isExit)
                {
                    Intent intent = new Intent(LauchActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, time);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_lauch;
    }
}
