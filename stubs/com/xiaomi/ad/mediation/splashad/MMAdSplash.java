/*
 * Stand-in for Xiaomi's ad mediation (an ad service): the splash ad. It shows its placeholder in
 * the splash container, reports dismissed three seconds later on the main looper, and skip on a tap.
 */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMAdSplash extends StandInAd {

    public MMAdSplash(Context context, String positionId) {
        super(positionId, "splash", Color.rgb(0, 105, 92));
    }

    /**
     * Shows synchronously and never reports a click; dismissal comes from a fixed 3000 ms timer,
     * which a tap cancels before reporting skip, instead of from real ad content.
     */
    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        MMAdError error = loadError();
        if (error != null) {
            listener.onError(error);
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable dismiss = new Runnable() {
            public void run() {
                listener.onAdDismissed();
            }
        };
        showIn(config.getContainer(), new Runnable() {
            public void run() {
                handler.removeCallbacks(dismiss);
                listener.onAdSkip();
            }
        });
        listener.onAdShow();
        handler.postDelayed(dismiss, 3000);
    }

    public interface SplashAdInteractionListener {
        void onError(MMAdError error);

        void onAdClicked();

        void onAdShow();

        void onAdDismissed();

        void onAdSkip();
    }
}
