/*
 * Checks that picking nav_set in HomeActivity's navigation drawer shows the about page with its
 * version line. HomeActivity is started from the Intent that AccountSupport.logIn returns for the
 * demo account. The main looper is then idled so the page's fragment is in place before the
 * version view is read.
 */
package com.norribex.temconnect.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.norribex.temconnect.AccountSupport;
import com.norribex.temconnect.R;
import com.norribex.temconnect.TestSupport;
import com.norribex.temconnect.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void drawerShowsTheAboutPageWithTheVersion() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                AccountSupport.logIn("demo@example.com", "demo1234")).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_set, 0);
        // Without this idle the page's views may not exist yet, and findViewById would return
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        // The manifest names no versionName, so the page shows its fallback.
        assertEquals("Version 1.0", ((TextView) home.findViewById(R.id.about_version_tv)).getText().toString());
    }
}
