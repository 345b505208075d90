/*
 * Stand-in for the FunReport analytics SDK (com.fun.report.sdk, not published): an analytics
 * service is not rebuilt. It logs the events the app reports and sends nothing anywhere.
 */
package com.fun.report.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import report.ReportConfig;

public class FunReportSdk {
    public enum PaymentCurrency { CNY }

    private static final FunReportSdk INSTANCE = new FunReportSdk();

    private boolean initialized;

    public static FunReportSdk get() {
        return INSTANCE;
    }

    public void init(Context context, ReportConfig config) {
        initialized = true;
        if (config.getCallback() != null) {
            config.getCallback().onSuccess();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Pauses collection until the user grants the device-information permission. */
    public void waitForPrivacy() {
    }

    /** Resumes collection once the permission was granted. */
    public void onPrivacyGranted() {
    }

    public void activeEvent(String key) {
        Log.d("FunReport", "event " + key);
    }

    public void payEvent(String key, double amount, PaymentCurrency currency, Map<String, String> extra) {
        Log.d("FunReport", "pay event " + key + " " + amount + " " + currency);
    }
}
