/*
 * Stand-in for Xiaomi's ad mediation (an ad service): the answer of MiMoNewSdk.init.
 */
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errCode);
}
