/*
 * Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common, not served): a push/analytics service
 * is not rebuilt. init() does nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
