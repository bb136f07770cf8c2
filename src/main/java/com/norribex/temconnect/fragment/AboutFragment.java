/*
 * Shows the about page with the installed package's version name filled into the about_version
 * string.
 */
package com.norribex.temconnect.fragment;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;

/**
 * About page of the home drawer: the app name and its version.
 */
public class AboutFragment extends BaseFragment {

    @Override
    public int setContentView() {
        return R.layout.fragment_about;
    }

    @Override
    public void onInitView() {
        TextView about_version_tv = findViewById(R.id.about_version_tv);
        about_version_tv.setText(getString(R.string.about_version, getVersionName()));
    }

    /**
     * "1.0" when the package has no versionName.
     */
    private String getVersionName() {
        try {
            // Asks the package manager about this app's own package with no extra flags, so only
            // versionName is used; a missing name or a lookup failure both fall back to the same
            // text.
            String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            return versionName == null ? "1.0" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0";
        }
    }
}
