/*
 * Settings page for one device. It displays the id and name passed in its arguments and forwards
 * taps on its rows to the host SettingActivity, which removes the device, opens the rename screen
 * or opens the error screen. Its views are looked up in onInitView and filled in onResume.
 */
package com.norribex.temconnect.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.SettingActivity;

public class SetingFragment extends BaseFragment implements View.OnClickListener {
    
    private TextView device_id,tv_device_name;
    private RelativeLayout device_name_layout,device_error_layout;
    private Button bt_remove_out;

    private String deviceId,deviceName;

    @Override
    public int setContentView()
    {
        return R.layout.fragment_set;
    }

    @Override
    public void onInitView() {
        device_id=findViewById(R.id.device_id);
        tv_device_name=findViewById(R.id.tv_device_name);
        device_name_layout=findViewById(R.id.device_name_layout);
        device_error_layout=findViewById(R.id.device_error_layout);
        // INVISIBLE hides the error row but keeps its space in the layout.
        device_error_layout.setVisibility(View.INVISIBLE);
        bt_remove_out=findViewById(R.id.bt_remove_out);
        device_name_layout.setOnClickListener(this);
        device_error_layout.setOnClickListener(this);
        bt_remove_out.setOnClickListener(this);
    }

    /**
     * 设置当前的设备id
     * @param deviceId
     */
    @SuppressLint("SetTextI18n")
    public void setDevice_id(String deviceId) {
        if (device_id!=null){
           device_id.setText(this.getText(R.string.deviceid_str)+deviceId);
        }
    }

    /**
     * 设置当前的设备名称
     * @param deviceName
     */
    public void setDeviceName(String deviceName) {
        if (tv_device_name!=null){
            tv_device_name.setText(deviceName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Id and name are reread from the arguments on every resume, so the labels always show the
        // values the fragment was created with.
        deviceId=getArguments().getString("deviceId");
        deviceName=getArguments().getString("deviceName");
        setDevice_id(deviceId);
        setDeviceName(deviceName);
    }

    @Override
    public void onClick(View view) {
        // Each row only delegates to the host; the current deviceId is sent only with the remove
        // action.
        switch (view.getId()){
            case R.id.bt_remove_out:
                ((SettingActivity)getActivity()).remove(deviceId);
                break;
            case R.id.device_name_layout:
                ((SettingActivity)getActivity()).showUpdateDeviceNameFragment();
                break;
            case R.id.device_error_layout:
                ((SettingActivity)getActivity()).showDeviceErrorFragment();
                break;
        }
    }
}
