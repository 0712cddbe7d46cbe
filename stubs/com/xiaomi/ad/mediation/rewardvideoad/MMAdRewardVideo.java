/*
 * Stand-in for Xiaomi's ad mediation (an ad service): the reward video slot. A load answers at
 * once with one video, or with an error when the position id is empty.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.graphics.Color;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMAdRewardVideo extends StandInAd {

    public MMAdRewardVideo(Context context, String positionId) {
        super(positionId, "reward video", Color.rgb(46, 125, 50));
    }

    /**
     * Answers synchronously inside load and ignores config, while the real slot answers later,
     * after a network load.
     */
    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        MMAdError error = loadError();
        if (error != null) {
            listener.onRewardVideoAdLoadError(error);
        } else {
            listener.onRewardVideoAdLoaded(new MMRewardVideoAd(this));
        }
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoadError(MMAdError error);

        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
    }
}
