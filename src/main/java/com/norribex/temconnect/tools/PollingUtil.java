package com.norribex.temconnect.tools;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs a Runnable repeatedly on the given Handler's thread. Starting a Runnable that is already
 * polling restarts it, so it never runs twice per interval.
 */
public class PollingUtil {
    private final Handler handler;
    private final Map<Runnable, Runnable> tasks = new HashMap<>();

    public PollingUtil(Handler handler) {
        this.handler = handler;
    }

    /**
     * runNow posts the first run at once; otherwise it comes after one interval (in ms).
     */
    public void startPolling(final Runnable runnable, final long interval, boolean runNow) {
        endPolling(runnable);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // The next run is queued first, so endPolling called from inside runnable stops it.
                handler.postDelayed(this, interval);
                runnable.run();
            }
        };
        tasks.put(runnable, task);
        if (runNow) {
            handler.post(task);
        } else {
            handler.postDelayed(task, interval);
        }
    }

    public void endPolling(Runnable runnable) {
        Runnable task = tasks.remove(runnable);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }
}
