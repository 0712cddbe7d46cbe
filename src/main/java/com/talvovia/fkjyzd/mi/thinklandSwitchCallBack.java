/*
 * Run with no arguments by initSdk, and by doShowInst when main is 1.
 */
package com.talvovia.fkjyzd.mi;

/**
 * Called back by thinklandSwitch once it lets a request through.
 */
public interface thinklandSwitchCallBack {
    void result();
}
