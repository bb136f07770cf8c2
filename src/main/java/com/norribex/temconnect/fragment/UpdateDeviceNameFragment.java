/*
 * Rename screen for one device. It takes the device id from its arguments in onResume and, when
 * the completion button is tapped with a non-empty name, sends the id and the new name to
 * SettingActivity.measurePoint.
 */
package com.norribex.temconnect.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.SettingActivity;

public class UpdateDeviceNameFragment extends BaseFragment implements View.OnClickListener {

    private EditText new_devicename;
    private Button button_complete;

    private String deviceId,deviceName;

    @Override
    public int setContentView() {
        return R.layout.fragment_updatedevicename;
    }

    @Override
    public void onInitView() {
        new_devicename=findViewById(R.id.new_devicename);
        button_complete=findViewById(R.id.button_complete);
        button_complete.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        deviceId=getArguments().getString("deviceId");
        deviceName=getArguments().getString("deviceName");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button_complete:
                String newName=new_devicename.getText().toString();
                // An empty name is ignored silently: no toast is shown and nothing is sent.
                if(!newName.isEmpty()){
                    ((SettingActivity)getActivity()).measurePoint(deviceId,newName);
                }
                break;
        }
    }
}
