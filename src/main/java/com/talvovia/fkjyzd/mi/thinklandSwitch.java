/*
 * A single shared switch for ads: initSdk records the app key and channel, then getmain and
 * doShowInst read main.
 */
package com.talvovia.fkjyzd.mi;

/**
 * The remote ad switch. Its main value 1 means ads are on. The remote switch service is not
 * reachable here, so the main value starts at 1.
 */
public class thinklandSwitch {
    private static thinklandSwitch instance;
    private String appKey;
    private String channel;
    private int main = 1;

    public static thinklandSwitch getInstance() {
        if (instance == null) {
            instance = new thinklandSwitch();
        }
        return instance;
    }

    public void initSdk(String appKey, String channel, thinklandSwitchCallBack callBack) {
        this.appKey = appKey;
        this.channel = channel;
        // Runs the callback at once on the caller's thread, with no check of the key or channel.
        callBack.result();
    }

    /**
     * Always 1, since nothing in this class writes main.
     */
    public int getmain() {
        return main;
    }

    // The interstitial goes through only while the main value is 1.
    public void doShowInst(thinklandSwitchCallBack callBack) {
        if (main == 1) {
            callBack.result();
        }
    }
}
