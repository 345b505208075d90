/*
 * Stand-in for the Alipay SDK's OpenAuthTask (com.alipay.sdk:alipaysdk-android, not served; needs
 * the Alipay app on a device): sign-in is not done here. execute() answers at once that the user
 * cancelled (6001, no auth_code), so no Alipay account is ever signed in through it.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public class OpenAuthTask {
    private static final int CANCEL = 6001;

    public enum BizType { AccountAuth }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback,
                        boolean isShowLoading) {
        if (callback != null) {
            callback.onResult(CANCEL, "用户取消", null);
        }
    }
}
