package com.norribex.temconnect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import stubserver.StandInServer;

/** Starts the stand-in server in the test JVM on a free port and points the app at it. */
public final class TestSupport {
    private static StandInServer server;

    private TestSupport() {
    }

    /** Call from @BeforeClass: MyApplication reads the setting when Robolectric creates it. */
    public static synchronized StandInServer startServer() throws Exception {
        if (server == null) {
            // The seeded readings lie minutes to hours before now, and tests add some an hour apart:
            // a zone where it is now midday keeps each on the day the tests expect, at any hour of the run.
            TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - OffsetDateTime.now(ZoneOffset.UTC).getHour())));
            server = StandInServer.start(0, new File("stubs/server/devices.json"));
        }
        System.setProperty("temconnect.baseUrl", "http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /** Idles the main looper until the condition holds (network answers arrive on it), at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
