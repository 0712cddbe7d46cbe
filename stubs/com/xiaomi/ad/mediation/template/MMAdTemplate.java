/*
 * Stand-in for Xiaomi's ad mediation (an ad service): the template slot. A load answers at once
 * with one ad, or with an error when the position id is empty.
 */
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.graphics.Color;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate extends StandInAd {

    public MMAdTemplate(Context context, String positionId) {
        super(positionId, "template", Color.rgb(106, 27, 154));
    }

    /**
     * Answers synchronously with exactly one ad, while the real slot answers later, after a
     * network load.
     */
    public void load(MMAdConfig config, TemplateAdListener listener) {
        MMAdError error = loadError();
        if (error != null) {
            listener.onTemplateAdLoadError(error);
        } else {
            listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(this, config)));
        }
    }

    public interface TemplateAdListener {
        void onTemplateAdLoadError(MMAdError error);

        void onTemplateAdLoaded(List<MMTemplateAd> ads);
    }
}
