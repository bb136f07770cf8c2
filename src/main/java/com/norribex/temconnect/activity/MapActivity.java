/*
 * Bare activity with no presenter setup; its layout id is 0.
 */
package com.norribex.temconnect.activity;

import com.norribex.temconnect.Base.BaseActivity;

public class MapActivity extends BaseActivity {
    @Override
    protected void setPresenter() {

    }

    @Override
    protected int createLayout() {
        return 0;
    }
}
