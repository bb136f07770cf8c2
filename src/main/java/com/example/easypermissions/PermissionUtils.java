package com.example.easypermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission checks for a requester that is an Activity or a support Fragment.
 */
public class PermissionUtils {

    public static boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The given permissions that are not granted yet, in the given order.
     */
    public static List<String> getDeniedPermissions(Object object, String[] permissions) {
        Activity activity = getActivity(object);
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * The Activity itself, or the Activity a Fragment is attached to.
     */
    public static Activity getActivity(Object object) {
        if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        }
        return (Activity) object;
    }
}
