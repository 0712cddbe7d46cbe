/*
 * Stand-in for Xiaomi's ad mediation (an ad service): a loaded full-screen interstitial. It shows
 * its placeholder in a dialog on the given activity and reports shown.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.StandInAd;

public class MMFullScreenInterstitialAd {
    private final StandInAd slot;
    private FullScreenInterstitialAdInteractionListener listener;

    MMFullScreenInterstitialAd(StandInAd slot) {
        this.slot = slot;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * onAdClosed never fires here, even when the dialog closes; the real ad reports its closing.
     */
    public void showAd(Activity activity) {
        slot.showOn(activity);
        listener.onAdShown(this);
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMessage);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }
}
