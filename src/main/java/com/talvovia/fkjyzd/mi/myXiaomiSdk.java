/*
 * Wraps game-center setup and the mediation ad SDK behind a lazily created singleton: full-screen
 * interstitials, small interstitials, reward videos and login. initAdInApp takes the Application
 * and starts both SDKs. setMyActivity stores the host activity and builds the three ad objects, so
 * every show method and login must come after it. Each show call loads a fresh ad and shows it
 * from the load callback. Only a finished reward video reports back to Unity, through
 * UnitySendMessage.
 */
package com.talvovia.fkjyzd.mi;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class myXiaomiSdk {
    /**
     * Created on the first getInstance call, then shared by every caller.
     */
    private static myXiaomiSdk instance;
    /**
     * Static host activity shared by all ad loads, all shows and login; set only through
     * setMyActivity.
     */
    private static Activity ADContext;
    /**
     * These three ad objects stay null until initAd runs from setMyActivity.
     */
    private MMAdFullScreenInterstitial instAd;
    private MMAdInterstitial mHorInterstitialAd;
    private MMAdRewardVideo videoAd;

    public static myXiaomiSdk getInstance() {
        if (instance == null) {
            instance = new myXiaomiSdk();
        }
        return instance;
    }

    /**
     * Starts the game-center SDK and the mediation ad SDK one after the other; each outcome is
     * only logged.
     */
    public void initAdInApp(Application context) {
        // init app
        MiAppInfo appInfo = new MiAppInfo();
        //第一步，开发者后台注册的AppId
        appInfo.setAppId(Constans.SDK_ADAPPID);
        //第二步，开发者后台注册的AppKey
        appInfo.setAppKey("YOUR_APP_KEY");
        //第三步，调用MiCommplatform的初始方法
        MiCommplatform.Init(context, appInfo, new OnInitProcessListener() {
            @Override
            public void onMiSplashEnd() {
            }

            @Override
            public void finishInitProcess(List<String> onGoingProgress, int ret) {
                Log.i("test", "Init success");
            }

        });
        // The app name comes from string resources, and both debug and staging modes are turned
        // off.
        MiMoNewSdk.init(context, Constans.SDK_ADAPPID,
                context.getString(R.string.app_name),
                new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .setStaging(false).build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        MLog.d("test", "mediation config init success");
                    }

                    @Override
                    public void onFailed(int errCode) {
                        MLog.d("test", "mediation config init failed");
                    }
                });
    }

    /**
     * ADContext must be stored before initAd, because initAd builds every ad object with it; a
     * later call rebuilds all three against the new activity.
     */
    public void setMyActivity(Activity context) {
        ADContext = context;
        initAd();
    }

    /**
     * Loads a portrait 720x1280 full-screen ad and shows it on ADContext as soon as it loads; a
     * NullPointerException is thrown if setMyActivity has not run.
     */
    public void showFullInst() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1280;
        adConfig.imageWidth = 720;
        adConfig.setInsertActivity(ADContext);
        instAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                // 广告加载失败，错误信息在mmAdError中
                Log.e("test", mmAdError.toString());
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                // 广告加载成功
                mmFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                    @Override
                    public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        // 视频播放点击跳过
                    }

                    @Override
                    public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        // 广告被点击
                    }

                    @Override
                    public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        // 广告展示
                    }

                    @Override
                    public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        // 播放完成回调
                    }

                    @Override
                    public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errCode, String errMsg) {
                        // 渲染失败，错误信息在errMsg中
                        Log.e("test", errMsg);
                    }

                    @Override
                    public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        // 广告被关闭
                    }
                });
                // 展示广告
                mmFullScreenInterstitialAd.showAd(ADContext);

            }
        });
    }

    /**
     * Loads a 1080x1920 reward video with a fixed reward of 5 and a fixed user id, then shows it
     * once it loads.
     */
    public void showVideoAd() {
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.rewardCount = 5;
        mmAdConfig.rewardName = "奖励";
        mmAdConfig.userId = "test1234";

        mmAdConfig.setRewardVideoActivity(ADContext);
        // A load failure goes to the empty onRewardVideoAdLoadError, so nothing is logged or sent
        // to Unity.
        videoAd.load(mmAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {

                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {

                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

                    }

                    @Override
                    public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                        Log.e("test", mmAdError.toString());
                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                        //视频播放完成回调
                        completeVideo();
                        Log.e("test", "onAdVideoComplete");
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                        //广告关闭回调
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                        //奖励回调
                        Log.e("test", "onAdReward");
                    }

                });
                mmRewardVideoAd.showAd(ADContext);
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {

            }
        });
    }

    /**
     * Shows the smaller interstitial, with a 450x300 view size and 1080x1920 images.
     */
    public void showInst() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 450;
        adConfig.viewHeight = 300;

        adConfig.setInsertActivity(ADContext);
        mHorInterstitialAd.load(adConfig, new MMAdInterstitial.InsertAdListener() {
            @Override
            public void onInsertAdLoadError(MMAdError mmAdError) {
                // 广告加载失败响应
                Log.e(
                        "test",
                        "onInsertAdLoadError "+mmAdError.errorMessage+mmAdError.errorCode
                );
            }

            @Override
            public void onInsertAdLoaded(final List<MMInterstitialAd> ads) {
                // Only the first ad in the list is shown; an empty list would throw
                // IndexOutOfBoundsException here.
                MMInterstitialAd ad = ads.get(0);
                ad.show(new MMInterstitialAd.AdInsertActionListener() {
                    @Override
                    public void onAdClicked() {
                        // 广告被点击回调

                    }

                    @Override
                    public void onAdDismissed() {
                        // 广告因用户点击关闭或其他原因关闭

                    }

                    @Override
                    public void onAdRenderFail(int errCode, String errmsg) {
                        // 渲染失败响应
                        Log.e(
                                "test",
                                "onAdRenderFail "+errmsg+errCode
                        );
                    }

                    @Override
                    public void onAdShow() {
                        // 广告展示回调

                    }

                });
            }
        });
    }

    /**
     * Each object gets onCreate right after it is constructed; the three position ids come from
     * Constans.
     */
    private void initAd() {
        instAd = new MMAdFullScreenInterstitial(ADContext, Constans.SDK_FULLAD_ID);
        instAd.onCreate();
//初始化视频奖励
        videoAd = new MMAdRewardVideo(ADContext, Constans.VIDEO_POSITION_ID);
        videoAd.onCreate();
        mHorInterstitialAd = new MMAdInterstitial(ADContext, Constans.SDK_INTERSTIAL_ID);
        mHorInterstitialAd.onCreate();
    }

    //视频观看完成回调
    public void completeVideo() {
        Log.e("test", "视频回调");
        // The GameObject name "UIData" and method "viewsuccess" must match the Unity scene, or the
        // message is dropped on the Unity side; the argument is an empty string.
        UnityPlayer.UnitySendMessage("UIData", "viewsuccess", "");
    }

    /**
     * 登陆
     */
    public void login() {
        // Uses ADContext as the host, so setMyActivity must have run before login.
        MiCommplatform.getInstance().miLogin(ADContext, new OnLoginProcessListener() {

            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                // Only 0 and -18006 keep the game running; every other result closes it
                switch (code) {
                    case 0:
                    case -18006:
                        break;
                    default:
                        // This finishes the activity last passed to setMyActivity, which may
                        // differ from the activity currently in front.
                        ADContext.finish();
                        break;
                }
            }
        });
    }
}
