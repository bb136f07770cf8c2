package com.example.cem.temyunhttp.body;

/**
 * Body of /v1/users/register. The app passes the verification code before the (md5) password,
 * in both forms; the email form sends "" as mobile.
 */
public class RegisterBody {

    private String mobile;
    private String email;
    private String verifycode;
    private String password;

    public RegisterBody() {
    }

    public RegisterBody(String mobile, String verifycode, String password) {
        this.mobile = mobile;
        this.verifycode = verifycode;
        this.password = password;
    }

    public RegisterBody(String mobile, String email, String verifycode, String password) {
        this.mobile = mobile;
        this.email = email;
        this.verifycode = verifycode;
        this.password = password;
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
