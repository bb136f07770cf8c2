/*
 * Runs the app screen by screen under Robolectric and writes a picture of each. It builds
 * LauchActivity, lets the main looper settle, draws the window's decor view into a PNG, and then
 * builds whatever activity the current one started, using the intent it was started with. The loop
 * ends when a screen starts nothing or after five screens. The test passes if the output folder
 * holds at least one file.
 */
package com.norribex.temconnect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.norribex.temconnect.activity.LauchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the stand-in server, launches LauchActivity under Robolectric, follows each
 * screen it starts and saves each as a PNG under target/screens. Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @BeforeClass
    public static void server() throws Exception {
        if (System.getProperty("temconnect.baseUrl") == null) {
            TestSupport.startServer();
        }
    }

    @Test
    public void launch() throws Exception {
        File dir = new File("target/screens");
        // The result is ignored, so an existing folder is reused.
        dir.mkdirs();
        Activity activity = Robolectric.buildActivity(LauchActivity.class).setup().get();
        // Besides numbering the files (1-LauchActivity.png, 2-…), n caps the walk at five screens,
        // so activities that keep starting each other cannot loop forever.
        for (int n = 1; activity != null && n <= 5; n++) {
            // The first idle runs posted work so a screen's request goes out, the sleep lets the
            // answer come back on another thread, and the second idle delivers it.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(500); // a network answer, if the screen asked for one
            shadowOf(Looper.getMainLooper()).idle();
            File png = save(activity.getWindow().getDecorView(),
                    new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"));
            System.out.println("SCREEN " + png.getAbsolutePath());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // splash delays
            // getNextStartedActivity consumes the intent; null ends the loop.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Passing next keeps its extras for the new screen; asSubclass throws if the named
            // class is not an Activity.
            activity = next == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                            .setup().get();
        }
        assertTrue(dir.list().length > 0);
    }

    /**
     * The bitmap takes the view's laid-out size, so the view must have been measured by setup()
     * first; createBitmap rejects a zero width or height.
     */
    private static File save(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
