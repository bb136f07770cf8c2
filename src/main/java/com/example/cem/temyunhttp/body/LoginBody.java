/*
 * Builds the login request body in one of three shapes: mobile with password; mobile and email
 * with password; or account with password plus app, client and platform ids.
 */
package com.example.cem.temyunhttp.body;

/**
 * Body of /v1/users/login. Fields left null are not sent (Gson leaves them out).
 */
public class LoginBody {

    private String mobile;
    private String email;
    private String account;
    private String password;
    private String appId;
    private String clientId;
    private String platform;

    public LoginBody() {
    }

    public LoginBody(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }

    public LoginBody(String mobile, String email, String password) {
        this.mobile = mobile;
        this.email = email;
        this.password = password;
    }

    /**
     * This form fills account instead of mobile or email, so getMobile and getEmail return null
     * for a body built this way.
     */
    public LoginBody(String account, String password, String appId, String clientId, String platform) {
        this.account = account;
        this.password = password;
        this.appId = appId;
        this.clientId = clientId;
        this.platform = platform;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
