/*
 * Collects a fault description and contact phone for the device named in the fragment's arguments
 * and hands them to the hosting SettingActivity to submit. It must be shown inside a
 * SettingActivity, and its arguments must carry deviceId and deviceName.
 */
package com.norribex.temconnect.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.SettingActivity;

import java.util.ArrayList;

/**
 * Fault report for one device (arguments "deviceId", "deviceName"): a description and a contact
 * phone, sent through SettingActivity.faultSubmit with the current time and no pictures.
 */
public class DeviceErrorFragment extends BaseFragment implements View.OnClickListener {

    private EditText fault_description_et, fault_contact_et;
    private String deviceId;

    @Override
    public int setContentView() {
        return R.layout.fragment_device_error;
    }

    @Override
    public void onInitView() {
        // Read once when the view is set up and kept for the submit click, so it must be in the
        // arguments before the fragment is shown.
        deviceId = getArguments().getString("deviceId");
        TextView fault_device_tv = findViewById(R.id.fault_device_tv);
        fault_device_tv.setText(getArguments().getString("deviceName"));
        fault_description_et = findViewById(R.id.fault_description_et);
        fault_contact_et = findViewById(R.id.fault_contact_et);
        findViewById(R.id.fault_submit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Trimmed so input of only spaces counts as empty and is not sent.
        String description = fault_description_et.getText().toString().trim();
        String contactPhone = fault_contact_et.getText().toString().trim();
        // Either field empty stops the submit with a toast; nothing reaches the activity.
        if (description.isEmpty() || contactPhone.isEmpty()) {
            showToast(R.string.fault_empty_toast);
            return;
        }
        ((SettingActivity) getActivity()).faultSubmit(new ArrayList<String>(), deviceId, description, System.currentTimeMillis(), contactPhone);
    }
}
