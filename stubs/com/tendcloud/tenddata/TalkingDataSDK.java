/*
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata, not published): an
 * analytics service is not rebuilt; it sends nothing.
 */
package com.tendcloud.tenddata;

import android.content.Context;

public final class TalkingDataSDK {
    private TalkingDataSDK() {}

    public static void init(Context context, String appId, String channel, String custom) {
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
    }
}
