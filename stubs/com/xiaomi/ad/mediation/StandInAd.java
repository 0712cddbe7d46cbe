/*
 * Stand-in for Xiaomi's ad mediation (an ad service), which is not rebuilt here: the part every ad
 * object of the stand-in shares. A load fails when the position id is empty; a shown ad is a plain
 * placeholder, one solid colour with the slot's name as text.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class StandInAd {
    private final String positionId;
    private final String slot;
    private final int color;

    protected StandInAd(String positionId, String slot, int color) {
        this.positionId = positionId;
        this.slot = slot;
        this.color = color;
    }

    public void onCreate() {
        Log.i("StandInAd", slot + " created for position " + positionId);
    }

    /**
     * The error a load answers with, or null when it has an ad.
     */
    protected MMAdError loadError() {
        if (positionId == null || positionId.isEmpty()) {
            return new MMAdError(-1, "empty position id for " + slot);
        }
        return null;
    }

    /**
     * Puts the placeholder into the container; a tap removes it and runs onTap.
     */
    public void showIn(final ViewGroup container, final Runnable onTap) {
        final TextView view = placeholder(container.getContext());
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                container.removeView(view);
                onTap.run();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Log.i("StandInAd", slot + " shown");
    }

    /**
     * Shows the placeholder full screen in a dialog owned by the activity.
     */
    public Dialog showOn(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setOwnerActivity(activity);
        dialog.setContentView(placeholder(activity));
        dialog.show();
        Log.i("StandInAd", slot + " shown on " + activity.getClass().getSimpleName());
        return dialog;
    }

    private TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText(slot);
        view.setTextColor(Color.WHITE);
        view.setTextSize(20);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }
}
