/*
 * Screen for registering a new device. The user gives an ID (typed or read from a QR scan), a
 * name, a type from a spinner, and a position taken from an address search or a location fix.
 * Pressing OK sends these to AddDevicePresenter and shows a loading dialog that the user cannot
 * dismiss. The public addDeviceSucc and addDeviceFail handlers end that request. On success the
 * device is also written to the local database session before the screen closes. The camera grant
 * requested in onCreate gates the scan button, and latValue/logValue carry the position from
 * whichever location path ran last into the submit.
 */
package com.norribex.temconnect.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.android.tu.loadingdialog.LoadingDailog;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.AddDevicePresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.DeviceBeanEntity;
import com.example.easypermissions.PermissionCallback;
import com.example.easypermissions.PermissionUtils;
import com.example.easypermissions.PermissionsHelper;
import com.tjy.Tools.log;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

public class AddDeviceActivity extends BaseActivity<AddDevicePresenter> implements View.OnClickListener, PermissionCallback {
    /**
     * Request codes keep the three flows apart in permissionCallback and onActivityResult: 200 is
     * the scan permissions, 201 the scanner screen and 202 the address search.
     */
    private final int REQUEST_CODE_SCANPERMISSION = 200;
    private final int REQUEST_CODE_SCAN = 201;
    private final int REQUEST_CODE_GPS=202;
    private TextView deviceType;
    private EditText scanner_edit;
    private TextView gps_edit;
    private EditText device_edit;
    private Button button_ok;
    private ImageView scanner_iv;
    private ImageView gps_iv;
    /**
     * Chosen latitude and longitude, narrowed to float. Both stay 0 until a location fix or an
     * address pick sets them, and 0/0 is sent as is if neither happened.
     */
    private float latValue;
    private float logValue;
    /**
     * Type string sent with the device. initViews defaults it to the first entry of the devicetype
     * array, so it is set even if the spinner never reports a selection.
     */
    private String deviceTypeContent;
    /**
     * Gates the scanner. It is set only in permissionCallback, so it stays false until the
     * permission request has answered.
     */
    private boolean hasPermisson;
    private Spinner spinner;
    private String[] deviceTypes;
    private LoadingDailog dialog;
    /**
     * City from the last location fix, handed to the address search as DEFAULT_CITY. It is null
     * until getLocationSuc runs.
     */
    private String DefaultCity;
    @Override
    protected int createLayout() {
        return R.layout.activity_add_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scan permissions are requested at start-up rather than on click, so the QR button
        // does nothing until this request's callback has set hasPermisson.
        PermissionsHelper.with(this)
                .addPermission(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE)
                .requestCode(REQUEST_CODE_SCANPERMISSION)
                .addPermissionCallback(this)
                .request();
        // Starts cancellable. onClick makes it non-cancellable once a request is in flight, so
        // only the success or failure handler closes it.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }

    /**
     * Saves the device with the ID and name still in the form fields and the current type, with
     * sync time starting at 0. The dialog is dismissed and the screen finished 500 ms later.
     */
    public void addDeviceSucc(String message){
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        DeviceBeanEntity deviceBeanEntity=new DeviceBeanEntity();
        deviceBeanEntity.setDeviceId(scanner_edit.getText().toString());
        deviceBeanEntity.setDeviceName(device_edit.getText().toString());
        deviceBeanEntity.setDeviceType(deviceTypeContent);
        deviceBeanEntity.setSyncTime(0L);
        daoSession.getDeviceBeanEntityDao().insert(deviceBeanEntity);
        showToast(R.string.add_device_succ);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }
        },500);
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitleText(R.string.addDeviceTitle);
        scanner_edit = (EditText) findViewById(R.id.scanner_edit);
        gps_edit = (TextView) findViewById(R.id.gps_edit);
        device_edit = (EditText) findViewById(R.id.device_edit);
        scanner_iv = (ImageView) findViewById(R.id.iv_code);
        gps_iv=(ImageView)findViewById(R.id.iv_gps);
        scanner_iv.setOnClickListener(this);
        gps_iv.setOnClickListener(this);
        button_ok=(Button)findViewById(R.id.button_ok);
        button_ok.setOnClickListener(this);
        spinner=(Spinner)findViewById(R.id.spinner);
        deviceType=(TextView)findViewById(R.id.devicetype);
        deviceTypes = getResources().getStringArray(R.array.devicetype);
        deviceTypeContent=deviceTypes[0];
        
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The index is used directly on deviceTypes, so the spinner must list the same
                // entries in the same order.
                deviceTypeContent=deviceTypes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void setPresenter() {
        presenter=new AddDevicePresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_code:
                // Without the camera grant the tap does nothing and shows no message.
                if (hasPermisson) {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    /*ZxingConfig是配置类，这里设置不显示底部布局*/
                    ZxingConfig config = new ZxingConfig();
                    config.setShowbottomLayout(false);
                    // The scanner reads its settings from the zxingConfig extra; here that config
                    // only hides the scanner's bottom layout.
                    intent.putExtra("zxingConfig", config);
                    startActivityForResult(intent, REQUEST_CODE_SCAN, null);
                }
                break;
            case R.id.iv_gps:
                Bundle bundle=new Bundle();
                // The city may be null if no location fix has arrived yet.
                bundle.putString("DEFAULT_CITY",DefaultCity);
                startActivityForResult(InputTipsActivity.class,bundle,REQUEST_CODE_GPS);
                break;
            case R.id.button_ok:
                String deviceId = scanner_edit.getText().toString();
                String gpsPosition = gps_edit.getText().toString();
                String devicename = device_edit.getText().toString();
                // Only the ID and name are checked, so the position may be left unset and then
                // goes out as 0/0.
                if (!deviceId.isEmpty() && !devicename.isEmpty()) {
                    // Longitude is passed before latitude, and the region argument is fixed.
                    presenter.addDevice(deviceId,"usa", logValue, latValue, devicename,deviceTypeContent);
                    dialog.show();
                    dialog.setCancelable(false);
                } else {
                    showToast(R.string.empty_deviceinfo);
                }
                break;
        }
    }

    @Override
    public void permissionCallback(String[] permissions, int grantResult, int requestCode) {
        // This is true only for the scan permission request, and only while the camera is granted
        // (storage may stay refused). A later callback with another code resets it to false.
        hasPermisson = requestCode == REQUEST_CODE_SCANPERMISSION
                && PermissionUtils.getDeniedPermissions(this, new String[]{Manifest.permission.CAMERA}).isEmpty();
        // A callback carrying the GPS code starts a location lookup through the presenter.
        if(requestCode==REQUEST_CODE_GPS){
            presenter.getLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** * 当请求码是201时，是扫码传回来的 */
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                // The scanner returns its decoded text in the codedContent extra, which replaces
                // any ID already typed.
                String content = data.getStringExtra("codedContent");
                scanner_edit.setText(content);
            }
        }

        /** * 当请求码是202时，是输入地址回调 */
        if (requestCode == REQUEST_CODE_GPS && resultCode == RESULT_OK) {
            gps_edit.setText(data.getStringExtra("address"));
            // A missing coordinate extra reads as 0.
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            latValue = (float) latitude;
            logValue = (float) longitude;
        }
    }

    /**
     * Joins the address parts with no separator into the position field, and keeps the city for
     * the next address search. Coordinates are cast to float, which holds about seven significant
     * digits, so 121.4737021 is stored as roughly 121.47370.
     */
    public void getLocationSuc(AMapLocation aMapLocation){
        log.e(aMapLocation.toStr());
        String country = aMapLocation.getCountry();
        String province = aMapLocation.getProvince();
        String city = aMapLocation.getCity();
        String district = aMapLocation.getDistrict();
        String street = aMapLocation.getStreet();
        String aoiName = aMapLocation.getAoiName();

        DefaultCity=city;
        gps_edit.setText(country+province+city+district+street+aoiName);
        latValue = (float)aMapLocation.getLatitude();
        logValue = (float)aMapLocation.getLongitude();
    }

    public void getLocationFail(){
        showToast("定位失败");
    }

    /**
     * Only the dialog is closed. The form keeps its contents so the user can submit again.
     */
    public void addDeviceFail(String message){
        dialog.dismiss();
        showToast(R.string.add_device_fail);
    }
}
