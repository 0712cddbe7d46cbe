/*
 * Stand-in for Xiaomi's ad mediation (an ad service), which is not rebuilt here: init reports
 * success.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        // Succeeds at once and ignores every argument.
        listener.onSuccess();
    }
}
