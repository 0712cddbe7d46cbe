/*
 * Holds the ad position IDs, the app ID and key, and the Umeng key read by MyMISdk, HyApplication
 * and SplashActivity. The fields are static but not final, so any code can reassign them at
 * runtime. SDK_ADAPPID feeds both the game center init and the ad mediation init.
 */
package com.talvovia.fkjyzd.mi;

public class Constans {

    //mi插屏广告
    public static String SDK_INTERSTIAL_ID="YOUR_INTERSTITIAL_POSITION_ID";
    //mi激励视频广告
    public static String VIDEO_POSITION_ID="YOUR_REWARD_VIDEO_POSITION_ID";
    //mi横幅广告
    public static String SDK_BANNER_ID="YOUR_BANNER_POSITION_ID";
    //mi信息流广告
    public static String SDK_TEMPLATE_ID="YOUR_TEMPLATE_POSITION_ID";
    //mi全屏广告
    public static String SDK_FULLAD_ID="YOUR_INTERSTITIAL_POSITION_ID";
    //mi开屏广告
    public static String SPLASH_POSITION_ID="YOUR_SPLASH_POSITION_ID";
    //广告聚合平台AppID
    public static String SDK_ADAPPID="YOUR_MI_APP_ID";

    // 友盟Appkey
    public static String umengId = "YOUR_UMENG_APPKEY";

    //广告聚合平台AppKey
    public static String SDK_ADAPPkey="YOUR_MI_APP_KEY";

    //广告SDK-联运id，留空，初始化使用广告聚合平台的AppId
    public static String SDKUNION_APPID="";
}
