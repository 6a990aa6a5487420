package com.zennotor.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread once every period until stopped; the first run comes one period
 * after start. Starting a running timer changes nothing.
 */
public class IntervalTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long periodMs;
    private final Runnable task;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            task.run();
            if (running) handler.postDelayed(this, periodMs);
        }
    };

    public IntervalTimer(long periodMs, Runnable task) {
        this.periodMs = periodMs;
        this.task = task;
    }

    public void start() {
        if (running) return;
        running = true;
        handler.postDelayed(tick, periodMs);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }
}
