package com.example.cem.temyunhttp.bean;

/**
 * Answer of /v1/users/login. The token is sent back as the access_token query value of every
 * authenticated call.
 */
public class LoginBean {

    private String userId;
    private String access_token;
    private String email;
    private String mobile;
    private String username;

    public String getUserId() {
        return userId;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }
}
