package com.tapsdk.payment.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class FastClickHelper {

    private static final long MIN_CLICK_INTERVAL = 500;

    private long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * @return 距上次有效点击不足 MIN_CLICK_INTERVAL 毫秒时为 true
     */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
