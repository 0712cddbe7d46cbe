/*
 * Stand-in for Xiaomi's ad mediation (an ad service): its log, handed on to android.util.Log.
 */
package com.xiaomi.ad.common.util;

import android.util.Log;

public class MLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
