/*
 * Stand-in for Xiaomi's ad mediation (an ad service): a loaded reward video. It shows its
 * placeholder in a dialog on the given activity, reports shown, video complete and reward, then
 * closes the dialog and reports closed.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.app.Dialog;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMRewardVideoAd {
    private final StandInAd slot;
    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd(StandInAd slot) {
        this.slot = slot;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Fires shown, complete, reward and closed back to back without playing anything, unlike a
     * real video; a listener that was never set throws here.
     */
    public void showAd(Activity activity) {
        Dialog dialog = slot.showOn(activity);
        listener.onAdShown(this);
        listener.onAdVideoComplete(this);
        listener.onAdReward(this, new MMAdReward());
        dialog.dismiss();
        listener.onAdClosed(this);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
