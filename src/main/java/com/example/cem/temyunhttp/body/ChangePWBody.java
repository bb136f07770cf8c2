package com.example.cem.temyunhttp.body;

/**
 * Body of /v1/users/change_password. Both passwords are the md5 hex the app sends everywhere.
 */
public class ChangePWBody {

    private String userId;
    private String oldPassword;
    private String newPassword;

    public ChangePWBody() {
    }

    public ChangePWBody(String userId, String oldPassword, String newPassword) {
        this.userId = userId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getUserId() {
        return userId;
    }
}
