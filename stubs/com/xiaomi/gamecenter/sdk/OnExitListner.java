/*
 * Stand-in for Xiaomi's game center (a sign-in service): the answer of miAppExit.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
