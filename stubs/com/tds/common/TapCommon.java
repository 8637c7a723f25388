package com.tds.common;

import com.tds.common.entities.TapConfig;

/**
 * Stand-in for TapTap's common module: holds the game's TapTap settings.
 */
public class TapCommon {

    private static final TapConfig tapConfig = new TapConfig();

    public static TapConfig getTapConfig() {
        return tapConfig;
    }
}
