package com.norribex.temconnect.bean;

/**
 * One row of MyDialog's checkbox list: an e-mail address and whether it is ticked.
 */
public class CheckedBean {
    private String email;
    private boolean checked;

    public String getEmail() {
        return email;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
