package com.example.easypermissions;

/**
 * Receives the outcome of a PermissionsHelper request. result is PermissionsHelper.PERMISSION_SUCCESS,
 * PERMISSION_FAILED or PERMISSION_NEVERACCEPT for the given permissions.
 */
public interface PermissionCallback {
    void permissionCallback(String[] permissions, int result, int requestCode);
}
