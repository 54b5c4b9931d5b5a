/*
 * Drops clicks that come sooner than intervalMillis after the last accepted one, passing only
 * accepted clicks to onDebouncedClick.
 */
package com.syrolio.helpers;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes on at most one click per interval.
 */
public abstract class DebouncedOnClickListener implements View.OnClickListener {

    private final long intervalMillis;
    /**
     * -1 marks that no click has been accepted yet, so the first click always passes.
     */
    private long lastClickTime = -1;

    public DebouncedOnClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public abstract void onDebouncedClick(View v);

    @Override
    public final void onClick(View v) {
        // elapsedRealtime is monotonic, so wall-clock changes cannot shift the window. With 500
        // ms, clicks at 1000, 1300 and 1500 give pass, drop, pass; a dropped click does not
        // restart the window.
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime < 0 || now - lastClickTime >= intervalMillis) {
            lastClickTime = now;
            onDebouncedClick(v);
        }
    }
}
