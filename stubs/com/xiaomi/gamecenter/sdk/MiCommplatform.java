/*
 * Stand-in for Xiaomi's game center (a sign-in service), which is not rebuilt here. Init reports
 * finished; miLogin answers 0 with an account, or -102 when the app id given to Init was empty;
 * miAppExit shows a plain exit dialog whose confirm answers 10001 and whose cancel answers 10002.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.Collections;

public class MiCommplatform {
    private static final MiCommplatform instance = new MiCommplatform();
    private static MiAppInfo appInfo;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static void Init(Context context, MiAppInfo info, OnInitProcessListener listener) {
        appInfo = info;
        listener.finishInitProcess(Collections.<String>emptyList(), 0);
    }

    /**
     * Does nothing here, unlike the game center, which records the user's agreement before login.
     */
    public void onUserAgreed(Activity activity) {
    }

    /**
     * Logs in at once with no account screen, and fails only on a missing or empty app id.
     */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        String appId = appInfo == null ? null : appInfo.getAppId();
        if (appId == null || appId.isEmpty()) {
            listener.finishLoginProcess(-102, null);
        } else {
            listener.finishLoginProcess(0, new MiAccountInfo());
        }
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(10001);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(10002);
                    }
                })
                .show();
    }
}
