/*
 * Runs a runtime-permission request as a fluent chain: with() wraps an Activity or Fragment,
 * requestCode(), addPermission() and addPermissionCallback() set instance state, and request()
 * must come last because it reads all of it. request() reports already-granted permissions at once
 * and sorts denied ones into those it can still ask for and those it treats as never accepted.
 * Permissions it can still ask for are sent to PermissionActivity together with the callback key,
 * and requestPermissionsResult() later reports their outcome through that key. The callback map
 * and the list of permissions asked for before are static, so they are shared across all helpers
 * and outlive any single Activity.
 */
package com.example.easypermissions;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PermissionsHelper {
    /**
     * Status codes passed to PermissionCallback: granted, denied but may be asked again, and
     * denied with no further prompt.
     */
    public static int PERMISSION_SUCCESS = 1001;
    public static int PERMISSION_FAILED = 1002;
    public static int PERMISSION_NEVERACCEPT = 1003;
    /**
     * 请求权限的对象（Activity or Fragment）
     */
    private Object mObject;
    /**
     * 请求的所有权限
     */
    private static List<String> requestedPermission = new ArrayList<>();
    /**
     * Each addPermission call replaces this array rather than adding to it, and request() reads
     * it.
     */
    private String[] mRequestPermissions;
    /**
     * 请求码
     */
    private int mRequestCode;
    /**
     * 权限回调对象集合
     */
    private static HashMap<String, PermissionCallback> permissionCallbacks = new HashMap<>();
    /**
     * 权限回调对象key(每次请求权限，创建对应的权限回调Key)
     */
    private String key = "";
    /**
     * 已创建的权限回调Key数量
     */
    private static int keyCount = 0;

    private PermissionsHelper(Object object)
    {
        // Private, so instances come only from the with() factories.
        mObject = object;
    }

    /**
     * 请求权限
     * @param activity
     * @param requestCode
     * @param permission
     */
    public static void requestPermission(Activity activity, int requestCode, String permission)
    {
       // No callback is added here, so the key stays empty, no callback is found, and results go
       // unreported while the system prompt may still appear.
       PermissionsHelper.with(activity).requestCode(requestCode).addPermission(permission).request();
    }

    /**
     * 请求权限
     * @param fragment
     * @param requestCode
     * @param permission
     */
    public static void requestPermission(Fragment fragment, int requestCode, String permission)
    {
        PermissionsHelper.with(fragment).requestCode(requestCode).addPermission(permission).request();
    }


    public static PermissionsHelper with(Activity activity)
    {
      return new PermissionsHelper(activity);
    }

    public static PermissionsHelper with(Fragment fragment)
    {
        return new PermissionsHelper(fragment);
    }

    /**
     * 添加权限回调对象（请求结果回调）
     * @param permissionCallback
     * @return
     */
    public PermissionsHelper addPermissionCallback(PermissionCallback permissionCallback)
    {
        // The key is a number counted up for each callback, so two requests never share one. Call
        // this before request(), because request() and the result handler find the callback only
        // through this key.
        key = String.valueOf(++keyCount);
        // The static map keeps a reference to the callback until one of the recycle methods
        // removes it.
        permissionCallbacks.put(key, permissionCallback);
        return this;
    }

    /**
     * 添加请求权限
     * @param permissions
     * @return
     */
    public PermissionsHelper addPermission(String... permissions)
    {
        mRequestPermissions = permissions;
        return this;
    }

    /**
     * 添加请求码
     * @param requestCode
     * @return
     */
    public PermissionsHelper requestCode(int requestCode)
    {
        mRequestCode = requestCode;
        return this;
    }

    /**
     * 回收某一权限回调
     * @param permissionCallback
     */
    public static void recycle(PermissionCallback permissionCallback)
    {
        // Matches by identity and removes only the first entry that matches; returning right after
        // the removal stops the loop from advancing an iterator over a map that has just changed.
        for (String key : permissionCallbacks.keySet())
        {
            if(permissionCallbacks.get(key) == permissionCallback)
            {
                permissionCallbacks.remove(key);
                return;
            }
        }
    }

    /**
     * 回收所有权限回调
     */
    public static void recycle()
    {
        // Removing through the iterator empties the map; keyCount is not reset, so later keys keep
        // counting up.
        Iterator<String> iterator = permissionCallbacks.keySet().iterator();
        while (iterator.hasNext())
        {
            iterator.next();
            iterator.remove();
        }
    }

    /**
     * 请求权限（权限回调也是在这）
     */
    public PermissionsHelper request()
    {
        // Before Android 6.0 permissions are granted at install, so every requested permission is
        // reported as a success without any check.
        if(!PermissionUtils.isOverMarshmallow())
        {
            // 6.0以下版本
            if(permissionCallbacks.get(key) != null)
            {
                permissionCallbacks.get(key).permissionCallback(mRequestPermissions, PERMISSION_SUCCESS, mRequestCode);
            }
            return this;
        }
        List<String> deniedPermissions = PermissionUtils.getDeniedPermissions(mObject, mRequestPermissions);
        if(deniedPermissions.size() == 0)
        {
            if(permissionCallbacks.get(key) != null)
            {
                permissionCallbacks.get(key).permissionCallback(mRequestPermissions, PERMISSION_SUCCESS, mRequestCode);
            }

        }else
        {
            // Collects the granted subset. For example, a request for [A, B] with only B denied
            // gives a success callback with [A] before B is handled, so one request can fire the
            // callback more than once.
            List<String> successPermission = new ArrayList<>();
            for(int i = 0; i < mRequestPermissions.length; i++)
            {
                if(!deniedPermissions.contains(mRequestPermissions[i]))
                    successPermission.add(mRequestPermissions[i]);
            }
            if(successPermission.size() != 0 && permissionCallbacks.get(key) != null)
                permissionCallbacks.get(key).permissionCallback(successPermission.toArray(new String[0]), PERMISSION_SUCCESS, mRequestCode);

            List<String> needRequestPermission = new ArrayList<>();
            List<String> neverRequestPermission = new ArrayList<>();
            // 已经被拒绝的权限,判断该权限是否已经查看过（否->needRequestPermission）
            for(int i = 0; i < deniedPermissions.size(); i++)
            {
                // A rationale flag of true means the user has denied this permission before but it
                // can still be asked for. False means either that it was never asked for or that
                // it is blocked, and the static requestedPermission list tells the two cases
                // apart.
                if (ActivityCompat.shouldShowRequestPermissionRationale(PermissionUtils.getActivity(mObject), deniedPermissions.get(i)))
                {
                    needRequestPermission.add(deniedPermissions.get(i));
                }else
                {
                    // The first time such a permission is seen, it is requested and recorded. The
                    // next time the rationale flag is still false, it is treated as never accepted
                    // and not requested again.
                    if(requestedPermission.contains(deniedPermissions.get(i)))
                        neverRequestPermission.add(deniedPermissions.get(i));
                    else
                    {
                        needRequestPermission.add(deniedPermissions.get(i));
                        requestedPermission.add(deniedPermissions.get(i));
                    }
                }
            }
            // never accept permission
            if(neverRequestPermission.size() != 0)
            {
                if(permissionCallbacks.get(key) != null)
                {
                    permissionCallbacks.get(key).permissionCallback(neverRequestPermission.toArray(new String[0]), PERMISSION_NEVERACCEPT, mRequestCode);
                }
            }
            if(needRequestPermission.size() != 0)
                toPermissionActivity(needRequestPermission);

        }
        return this;
    }

    /**
     * 跳转请求权限Activity
     * @param needRequestPermission
     */
    private void toPermissionActivity(List<String> needRequestPermission)
    {
        // The intent carries the permission list, the request code and the key so that the result
        // can be matched to the right callback; the NEW_TASK flag is added before starting it.
        Intent intent = new Intent(PermissionUtils.getActivity(mObject), PermissionActivity.class);
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(needRequestPermission);
        intent.putStringArrayListExtra("permissions", list);
        intent.putExtra("mRequestCode", mRequestCode);
        intent.putExtra("key", key);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PermissionUtils.getActivity(mObject).startActivity(intent);
    }

    /**
     * 请求权限结果
     * @param key 权限回调key
     * @param requestCode
     * @param permissions
     */
    public static void requestPermissionsResult(Object object, String key, int requestCode, String[] permissions)
    {
        // The current permission state is checked again instead of relying on what was passed in.
        // When any permission is still denied, only the denied ones are reported, never the
        // granted part.
        List<String> deniedPermissions = PermissionUtils.getDeniedPermissions(object, permissions);
        if(deniedPermissions.size() == 0)
        {
            if(permissionCallbacks.get(key) != null)
            {
                permissionCallbacks.get(key).permissionCallback(permissions, PERMISSION_SUCCESS, requestCode);
            }
        }else
        {
            List<String> needRequestPermission = new ArrayList<>();
            List<String> neverRequestPermission = new ArrayList<>();
            // 已经被拒绝的权限判断是否不再提示
            for(int i = 0; i < deniedPermissions.size(); i++)
            {
                // Here a false rationale flag is always treated as never accepted, with no lookup
                // in requestedPermission, because the user has just answered the prompt.
                if (ActivityCompat.shouldShowRequestPermissionRationale(PermissionUtils.getActivity(object), deniedPermissions.get(i)))
                {
                    needRequestPermission.add(deniedPermissions.get(i));
                }else        // never ask
                {
                    neverRequestPermission.add(deniedPermissions.get(i));
                }
            }
            if(needRequestPermission.size() != 0 && permissionCallbacks.get(key) != null)
                permissionCallbacks.get(key).permissionCallback(needRequestPermission.toArray(new String[0]), PERMISSION_FAILED, requestCode);
            if(neverRequestPermission.size() != 0 && permissionCallbacks.get(key) != null)
            {
                permissionCallbacks.get(key).permissionCallback(neverRequestPermission.toArray(new String[0]), PERMISSION_NEVERACCEPT, requestCode);
            }
        }
    }

}
