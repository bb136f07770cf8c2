/*
 * Runs a device settings screen that swaps three fragments in the one `setting_fragment`
 * container, handing each of them the deviceId and deviceName taken from the launching Intent. The
 * public actions `measurePoint` and `remove` forward to SettingPresenter and show a loading dialog
 * that can't be cancelled. The presenter answers through the matching Succ/Fail callbacks. A
 * successful rename or removal also updates the local DAO records, and every success closes the
 * screen after one second. Location state is written by `onActivityResult` and by the
 * `getLocation` callbacks, then read by `measurePoint`. `showSet` records which fragment is
 * visible, so that back navigation can return to the settings fragment.
 */
package com.norribex.temconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.amap.api.location.AMapLocation;
import com.android.tu.loadingdialog.LoadingDailog;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.SettingPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.DeviceBeanEntity;
import com.norribex.temconnect.entity.DeviceBeanEntityDao;
import com.norribex.temconnect.entity.MearsureBeanEntity;
import com.norribex.temconnect.entity.MearsureBeanEntityDao;
import com.norribex.temconnect.fragment.DeviceErrorFragment;
import com.norribex.temconnect.fragment.SetingFragment;
import com.norribex.temconnect.fragment.UpdateDeviceNameFragment;
import com.example.easypermissions.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity<SettingPresenter> implements PermissionCallback {

    private FragmentManager fragmentManager;
    private SetingFragment setFragment;
    private UpdateDeviceNameFragment updateDeviceNameFragment;
    private DeviceErrorFragment errorFragment;
    /**
     * True only while `setFragment` is the visible fragment. Each `show…` method keeps it in step
     * with the fragment it installs, and `onBack` reads it.
     */
    private boolean showSet = true;
    private String deviceId;
    private String deviceName;
    private LoadingDailog dialog;
    /**
     * Location sent with `measurePoint`. Until a location result or callback arrives, `address` is
     * null and both coordinates are 0.
     */
    private String address;
    /**
     * Name passed to the last `measurePoint` call. `MeasurePointSucc` writes it to the local
     * record, because the presenter's reply doesn't carry it back.
     */
    private String newDeviceName;
    private float logValue, latValue;

    /**
     * Shared by `permissionCallback` and `onActivityResult` to recognise their own request.
     */
    private final int REQUEST_CODE_GPS = 202;


    @Override
    protected int createLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText(R.string.set);
        // Both extras can be null if the launcher didn't set them. They are copied into each
        // fragment's arguments unchanged.
        deviceId = getIntent().getStringExtra("deviceId");
        deviceName = getIntent().getStringExtra("deviceName");
        fragmentManager = getSupportFragmentManager();
        setFragment = new SetingFragment();
        updateDeviceNameFragment = new UpdateDeviceNameFragment();
        errorFragment = new DeviceErrorFragment();

        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);

        setFragment.setArguments(bundle);

        fragmentManager.beginTransaction().replace(R.id.setting_fragment, setFragment).commit();

        // The dialog starts out cancellable. Each request then switches cancelling off after
        // showing it, so the user can't dismiss it while a request is pending.
        dialog = new LoadingDailog.Builder(this).setCancelable(true).setCancelOutside(true).create();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onBack() {
        // On a sub-fragment, back returns to the settings fragment instead of leaving the
        // activity.
        if (showSet) {
            super.onBack();
        } else {
            showSetFragment();
        }
    }

    public void showUpdateDeviceNameFragment() {
        setTitleText(R.string.deviceName);
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        updateDeviceNameFragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.setting_fragment, updateDeviceNameFragment).commit();
        showSet = false;
    }

    public void showDeviceErrorFragment() {
        setTitleText(R.string.error_submit);
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        errorFragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.setting_fragment, errorFragment).commit();
        showSet = false;
    }

    public void showSetFragment() {
        fragmentManager.beginTransaction().replace(R.id.setting_fragment, setFragment).commit();
        showSet = true;
        setTitleText(R.string.set);
    }

    @Override
    protected void setPresenter() {
        presenter = new SettingPresenter(this);
    }

    /**
     * Uses whatever address and coordinates were last stored. If no location has arrived yet, it
     * sends a null address and 0, 0.
     */
    public void measurePoint(String deviceId, String deviceName) {
        newDeviceName = deviceName;
        presenter.measurePoint(deviceId, address, logValue, latValue, deviceName);
        dialog.show();
        dialog.setCancelable(false);
    }

    public void remove(String deviceId) {
        presenter.remove(deviceId);
        dialog.show();
        dialog.setCancelable(false);

    }

    public void faultSubmit(ArrayList<String> fileList, String deviceId, String description, long time, String contactPhone) {
        presenter.faultSubmit(fileList, deviceId, description, time, contactPhone);
    }


    /**
     * Looks the device up by the activity's own `deviceId` field, not by the id given to
     * `measurePoint`, and renames it to `newDeviceName`. The one-second delay leaves the toast
     * visible before the dialog closes and the activity finishes.
     */
    public void MeasurePointSucc(String msg) {
        DaoSession daoSession = ((MyApplication)getApplication()).getDaoSession();
        DeviceBeanEntity deviceBean = daoSession.getDeviceBeanEntityDao().queryBuilder().where(DeviceBeanEntityDao.Properties.DeviceId.eq(deviceId)).unique();
        deviceBean.setDeviceName(newDeviceName);
        daoSession.getDeviceBeanEntityDao().update(deviceBean);
        showToast(R.string.update_devicename_succ);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }
        }, 1000);
    }

    public void MeasurePointFail(String msg) {
        showToast(msg);
        dialog.dismiss();
    }

    public void FaultsubmitSucc(String msg) {
        showToast(msg);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               dialog.dismiss();
                finish();
            }
        }, 1000);
    }

    public void FaultsubmitFail(String msg) {
        showToast(msg);
        dialog.dismiss();
    }

    /**
     * Deletes the device row, then every measurement row with the same deviceId, one by one, so no
     * measurements remain for a removed device.
     */
    public void RemoveSucc(String msg) {
        DaoSession daoSession = ((MyApplication)getApplication()).getDaoSession();
        DeviceBeanEntity deviceBean = daoSession.getDeviceBeanEntityDao().queryBuilder().where(DeviceBeanEntityDao.Properties.DeviceId.eq(deviceId)).unique();
        daoSession.getDeviceBeanEntityDao().delete(deviceBean);
        List<MearsureBeanEntity> measureBeans = daoSession.getMearsureBeanEntityDao().queryBuilder().where(MearsureBeanEntityDao.Properties.DeviceId.eq(deviceId)).list();
        for (int i = 0; i < measureBeans.size(); i++) {
            daoSession.getMearsureBeanEntityDao().delete(measureBeans.get(i));
        }
        showToast(R.string.remove_succ);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }
        }, 1000);

    }

    public void RemoveFail(String msg) {
        dialog.dismiss();
        showToast(msg);
    }


    @Override
    public void permissionCallback(String[] permissionArr, int result, int requestCode) {
        // Runs whenever the request code matches, whatever the `result` value is.
        if (requestCode == REQUEST_CODE_GPS)
            presenter.getLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Missing latitude or longitude extras read as 0.
        if (requestCode == REQUEST_CODE_GPS && resultCode == RESULT_OK) {
            address = data.getStringExtra("address");
            latValue = (float) data.getDoubleExtra("latitude", 0d);
            logValue = (float) data.getDoubleExtra("longitude", 0d);
        }
    }


    /**
     * Resets the location to empty, so a later `measurePoint` sends "" and 0, 0 rather than a
     * stale position.
     */
    public void getLocationFail() {
        address = "";
        logValue = 0;
        latValue = 0;
    }

    public void getLocationSuc(AMapLocation aMapLocation) {
        // The parts are joined with no separator. For example, country "A", province "B" and city
        // "C" with empty district, street and AOI give "ABC".
        address = aMapLocation.getCountry() + aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getAoiName();
        latValue = (float) aMapLocation.getLatitude();
        logValue = (float) aMapLocation.getLongitude();
    }


}
