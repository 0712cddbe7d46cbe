/*
 * Replacement for the privacy library com.game.shenlanprivacy, which no registry serves: it shows
 * the user agreement and privacy policy dialog until the player agrees, and remembers the consent
 * in SharedPreferences. Its second button opens PrivacyPolicyActivity.
 */
package com.game.shenlanprivacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

public class SlShowYsxy {
    private static final String AGREED = "agreed";
    private static SlShowYsxy instance;

    public static SlShowYsxy getInstance() {
        if (instance == null) {
            instance = new SlShowYsxy();
        }
        return instance;
    }

    public void initView(final Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences("shenlanprivacy", Context.MODE_PRIVATE);
        if (prefs.getBoolean(AGREED, false)) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("请阅读并同意《用户协议》和《隐私政策》后开始游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(AGREED, true).apply();
                    }
                })
                .setNeutralButton("隐私政策", null)
                .show();
        // Opening the policy keeps the dialog up, so the player still has to agree.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
            }
        });
    }
}
