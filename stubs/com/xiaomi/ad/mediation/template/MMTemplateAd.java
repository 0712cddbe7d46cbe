/*
 * Stand-in for Xiaomi's ad mediation (an ad service): a loaded template ad. It shows its
 * placeholder in the template container; a tap removes it and reports dismissed.
 */
package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMTemplateAd {
    private final StandInAd slot;
    private final MMAdConfig config;

    MMTemplateAd(StandInAd slot, MMAdConfig config) {
        this.slot = slot;
        this.config = config;
    }

    /**
     * A tap dismisses instead of reporting a click, and a render failure is never reported.
     */
    public void showAd(final TemplateAdInteractionListener listener) {
        slot.showIn(config.getContainer(), new Runnable() {
            public void run() {
                listener.onAdDismissed();
            }
        });
        listener.onAdShow();
    }

    public interface TemplateAdInteractionListener {
        void onError(MMAdError error);

        void onAdLoaded();

        void onAdClicked();

        void onAdShow();

        void onAdDismissed();

        void onAdRenderFailed();
    }
}
