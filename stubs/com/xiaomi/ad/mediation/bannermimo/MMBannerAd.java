/*
 * Stand-in for Xiaomi's ad mediation (an ad service): a loaded banner. It shows its placeholder in
 * the banner container; a tap removes it and reports dismissed.
 */
package com.xiaomi.ad.mediation.bannermimo;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandInAd;

public class MMBannerAd {
    private final StandInAd slot;
    private final MMAdConfig config;

    MMBannerAd(StandInAd slot, MMAdConfig config) {
        this.slot = slot;
        this.config = config;
    }

    /**
     * Taps report only onAdDismissed here; a tap on a real banner reports onAdClicked.
     */
    public void show(final AdBannerActionListener listener) {
        slot.showIn(config.getContainer(), new Runnable() {
            public void run() {
                listener.onAdDismissed();
            }
        });
        listener.onAdShow();
    }

    public interface AdBannerActionListener {
        void onAdDismissed();

        void onAdShow();

        void onAdRenderFail(int errorCode, String errorMessage);

        void onAdClicked();
    }
}
