package com.example.cem.temyunhttp.bean;

/**
 * Answer of /v1/users/register: the account that was created. The user logs in afterwards.
 */
public class RegisterBean {

    private String userId;
    private String username;
    private String email;
    private String mobile;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
