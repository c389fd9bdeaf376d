/*
 * Shows a clock for a fixed UTC offset in a TextView, refreshed each second on the Handler's
 * thread. start stores the offset and posts at once; run formats the time and reposts itself after
 * 1000 ms, so the loop continues until stop removes the pending post.
 */
package com.sylarex.smartpisdk.utils;

import android.os.Handler;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DevTimeZoneCalculateRunnable implements Runnable {
    private Handler handler;
    private TextView showView;
    /**
     * Offset in minutes, set by start and read on every run.
     */
    private short timezone;
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    public DevTimeZoneCalculateRunnable(Handler handler, TextView showView) {
        this.handler = handler;
        this.showView = showView;
    }

    public void start(short timezone) {
        this.timezone = timezone;
        handler.post(this);
    }

    public void stop() {
        if(handler != null) {
            handler.removeCallbacks(this);
        }
    }

    @Override
    public void run() {
        Date curDate = new Date();
        String showGmt;
        if (timezone < 0) {
            // The offset is in minutes: whole hours, then the minutes left. -300 gives "GMT-5:00",
            // 480 gives "GMT+8:00" and 345 gives "GMT+5:45".
            showGmt = "GMT" + String.valueOf(timezone / 60) + String.format(Locale.US, ":%02d", Math.abs(timezone % 60));
        } else {
            showGmt = "GMT" + "+" + String.valueOf(timezone / 60) + String.format(Locale.US, ":%02d", Math.abs(timezone % 60));
        }
        // Applies a custom GMT id such as GMT+8:00 to the shared SimpleDateFormat before
        // formatting.
        sdf.setTimeZone(TimeZone.getTimeZone(showGmt));
        showView.setText(sdf.format(curDate));
        handler.postDelayed(this, 1000);
    }
}
