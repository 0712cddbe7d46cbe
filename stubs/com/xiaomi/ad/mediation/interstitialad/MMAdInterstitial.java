/*
 * Stand-in for Xiaomi's ad mediation (an ad service): the interstitial slot. A load answers at
 * once with one ad, or with an error when the position id is empty.
 */
package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;
import android.graphics.Color;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

import java.util.Collections;
import java.util.List;

public class MMAdInterstitial extends StandInAd {

    public MMAdInterstitial(Context context, String positionId) {
        super(positionId, "interstitial", Color.rgb(230, 81, 0));
    }

    public void load(MMAdConfig config, InsertAdListener listener) {
        MMAdError error = loadError();
        if (error != null) {
            listener.onInsertAdLoadError(error);
        } else {
            listener.onInsertAdLoaded(Collections.singletonList(new MMInterstitialAd(this, config)));
        }
    }

    public interface InsertAdListener {
        void onInsertAdLoadError(MMAdError error);

        void onInsertAdLoaded(List<MMInterstitialAd> ads);
    }
}
