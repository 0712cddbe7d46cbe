/*
 * Stand-in for Xiaomi's ad mediation (an ad service): a loaded interstitial. It shows its
 * placeholder in a dialog on the activity set on MMAdConfig and reports shown.
 */
package com.xiaomi.ad.mediation.interstitialad;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandInAd;

public class MMInterstitialAd {
    private final StandInAd slot;
    private final MMAdConfig config;

    MMInterstitialAd(StandInAd slot, MMAdConfig config) {
        this.slot = slot;
        this.config = config;
    }

    /**
     * Reports only shown, at once, and never clicked or dismissed, which the real interstitial
     * reports as the user acts.
     */
    public void show(AdInsertActionListener listener) {
        slot.showOn(config.getActivity());
        listener.onAdShow();
    }

    public interface AdInsertActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int errCode, String errmsg);

        void onAdShow();
    }
}
