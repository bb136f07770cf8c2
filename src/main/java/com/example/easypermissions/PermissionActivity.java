package com.example.easypermissions;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

/**
 * Shows the system permission dialog for the extras "permissions", "mRequestCode" and "key" that
 * PermissionsHelper sends, hands the answer back to PermissionsHelper and closes. It has no layout.
 */
public class PermissionActivity extends Activity {
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> permissions = getIntent().getStringArrayListExtra("permissions");
        int requestCode = getIntent().getIntExtra("mRequestCode", 0);
        key = getIntent().getStringExtra("key");
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsHelper.requestPermissionsResult(this, key, requestCode, permissions);
        finish();
    }
}
