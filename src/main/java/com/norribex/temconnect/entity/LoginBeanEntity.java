/*
 * Plain entity for LOGIN_BEAN_ENTITY, holding the access token, user id, contact fields and
 * password of a login. LoginBeanEntityDao builds it through the seven-argument constructor in
 * column order and writes it back through the getters.
 */
package com.norribex.temconnect.entity;

/**
 * The stored login: one row after a successful login. password holds the md5 of the typed password.
 */
public class LoginBeanEntity {
    /**
     * Null before insert; afterwards the DAO fills it with SQLite's row id.
     */
    private Long id;
    /**
     * The underscore name is kept as is: the DAO's Property field name "access_token" and the
     * accessors getAccess_token and setAccess_token all follow it.
     */
    private String access_token;
    /**
     * Every field apart from id is a String that may be null, matching the plain TEXT columns,
     * none of which is NOT NULL.
     */
    private String userId;
    private String email;
    private String mobile;
    private String username;
    private String password;

    /**
     * Argument order must match the order the DAO reads columns: id, access_token, userId, email,
     * mobile, username, password.
     */
    public LoginBeanEntity(Long id, String access_token, String userId, String email, String mobile, String username, String password) {
        this.id = id;
        this.access_token = access_token;
        this.userId = userId;
        this.email = email;
        this.mobile = mobile;
        this.username = username;
        this.password = password;
    }

    /**
     * Empty constructor for filling the fields with setters, for example before an insert.
     */
    public LoginBeanEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccess_token() {
        return this.access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
