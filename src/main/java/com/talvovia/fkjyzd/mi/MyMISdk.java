/*
 * Puts the Mi game center login and exit and the Mi ad mediation SDK behind one lazily created
 * instance that the Unity side calls into. initSDkInApplication runs from the Application.
 * setAdActivity must follow with the Unity activity: it stores the activity in a static field,
 * logs in, initializes the ad SDK, creates the reward video, template, interstitial and banner
 * loaders, and adds the template and banner views on top of the activity content. Each public show
 * method builds an MMAdConfig, loads an ad and shows it as soon as it loads. The reward callback
 * is the only place that reports back to Unity, through UnitySendMessage. Calling a show method
 * before setAdActivity finds the loaders still null.
 */
package com.talvovia.fkjyzd.mi;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * ADContext is static and every other field belongs to the instance; all loader and view fields
 * stay null until setAdActivity has run.
 */
public class MyMISdk {
    //激励视频广告
    private MMAdRewardVideo mAdRewardVideo;
    // 横幅广告
    private LinearLayout adBannerLayout;
    /**
     * Banner loader; every showBannerAd call reloads through it into mContainerBanner, the
     * view_ad_container inside adBannerLayout.
     */
    private MMAdBanner mAdBanner;
    //信息流广告
    private MMAdTemplate mAdTemplate;
    /**
     * The view_ad_container_ins view inside the template fragment; ShowNativeExpressAd passes it
     * to the SDK as the ad's container.
     */
    private ViewGroup mTemplateContainer;
    /**
     * Receives an MMAdError with code -100 when a template load succeeds but returns no ads.
     */
    private MutableLiveData<MMAdError> mAdError;
    private MutableLiveData<MMTemplateAd> mAd;
    /**
     * Root of the inflated template fragment; onAdShow is what sets it to VISIBLE.
     */
    private View adTemplateLayout;

    //横幅广告
    private ViewGroup mContainerBanner;
    //全屏广告
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener;
    //插屏广告
    private MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;

    /**
     * Created on the first getInstance call and then kept for as long as the class stays loaded.
     */
    private static MyMISdk instance;
    /**
     * Replaced on every setAdActivity call and used by every load, show, toast, login and exit
     * call in the class.
     */
    private static UnityPlayerActivity ADContext;


    /**
     * Returns the shared instance and creates it on the first call. HyApplication makes that first
     * call before any activity exists, so the instance outlives activities.
     */
    public static MyMISdk getInstance() {
        if (instance==null){
            instance = new MyMISdk();
        }
        return instance;
    }

    /**
     * 在Application里初始化
     */
    public void initSDkInApplication(Context context){
        // The same app ID is passed to MiMoNewSdk.init later in iniMIAdSdk.
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(Constans.SDK_ADAPPID);
        appInfo.setAppKey(Constans.SDK_ADAPPkey);

        // The init result is only logged: "Init success" is printed whatever the code is, and
        // loginMethods and onMiSplashEnd are ignored.
        MiCommplatform.Init(context, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> loginMethods, int code) {
                Log.e("=======","Init success");
            }

            @Override
            public void onMiSplashEnd() {

            }
        });
    }

    /**
     * Must run on the activity's UI thread after initSDkInApplication, because the ad init adds
     * views to the activity. Each further call adds another template view and another banner view.
     */
    public void setAdActivity(UnityPlayerActivity unityPlayerActivity) {
        ADContext = unityPlayerActivity;
        // gameLogin is started before the ad init; its callback can end the process later,
        // independently of the ad setup.
        gameLogin();
        iniMIAdSdk();
        //友盟
        UMConfigure.submitPolicyGrantResult(ADContext, true);
        UMConfigure.init(ADContext, Constans.umengId, "vivo", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    private void closeAndroidPDialog() {
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //登录，除 0 和 -18006 外的结果都会结束进程
    private void gameLogin() {
        // The user agreement is reported before the login is requested.
        MiCommplatform.getInstance().onUserAgreed(ADContext);
        MiCommplatform.getInstance().miLogin(ADContext, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                // The code is logged before the switch, so a session that gets killed still leaves
                // its code in logcat.
                Log.e("test","code = "+code);
                switch (code) {
                    case 0:
                        //登录成功
                        break;
                    case -102:
                        //登录失败
                        android.os.Process.killProcess(android.os.Process.myPid());
                        break;

                    case -12:
                        android.os.Process.killProcess(android.os.Process.myPid());
                        break;
                    case -18006:
                        break;
                    default:
                        android.os.Process.killProcess(android.os.Process.myPid());
                        break;
                }
                return;
            }
        });
    }

    private void iniMIAdSdk(){
        // Starts the ad SDK with the Constans app ID and the app_name string resource, with debug
        // and staging off. The loaders below are created right after this call returns, without
        // waiting for onSuccess.
        MiMoNewSdk.init(ADContext, Constans.SDK_ADAPPID, ADContext.getString(R.string.app_name),//在应用信息中appName
                new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .setStaging(false)
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.e("===MiMoNewSdkinitAD","mediation config init success");
                    }

                    @Override
                    public void onFailed(int errCode) {
                        Log.e("===MiMoNewSdkinitAD","mediation config init failed"+errCode);
                    }
                });
        //视频广告
        VideoADInit();
        //信息流广告
        initNativeExpressAdInit();
        //插屏
        InsAdInit();
        //横幅
        BannerAdInit();
    }
    /**
     * Creates the reward video loader once; PlayRewardVideo reuses it for every load.
     */
    private void   VideoADInit(){
        mAdRewardVideo= new MMAdRewardVideo(ADContext, Constans.VIDEO_POSITION_ID);
        mAdRewardVideo.onCreate();
    }

    /**
     * Creates the template loader and lays fragment_ins_ad over the activity content, centered, at
     * 60% of screen width and full height. On a 1080x1920 screen that is (int)(1080*0.6) = 648 by
     * 1920 px.
     */
    private void initNativeExpressAdInit(){
        mAdTemplate = new MMAdTemplate(ADContext, Constans.SDK_TEMPLATE_ID);
        mAdTemplate.onCreate();

        WindowManager wm = (WindowManager) ADContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();//获取屏幕宽高
        wm.getDefaultDisplay().getMetrics(outMetrics);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (outMetrics.widthPixels * 0.6), outMetrics.heightPixels);
        layoutParams.gravity = Gravity.CENTER;
        View fragment = ADContext.getLayoutInflater().inflate(R.layout.fragment_ins_ad, null);
        ADContext.addContentView(fragment, layoutParams);
        adTemplateLayout = fragment;
        mTemplateContainer = fragment.findViewById(R.id.view_ad_container_ins);
        // Both LiveData holders are created here, so they exist only after setAdActivity.
        mAd = new MutableLiveData<>();
        mAdError = new MutableLiveData<>();

    }

    /**
     * Creates the interstitial loader once; ShowInsAD reuses it for each load.
     */
    private void InsAdInit() {
        mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(ADContext, Constans.SDK_INTERSTIAL_ID);
        mVerFullScreenInterstitialAd.onCreate();
    }

    /**
     * Adds a vertical LinearLayout at bottom center, sized 40% of screen width by 20% of height:
     * 432 by 384 px on a 1080x1920 screen. It starts GONE, and showBannerAd, hideBannerAd and the
     * 31 s re-show check all read or set its visibility.
     */
    private void BannerAdInit() {
        //创建横幅广告
        mAdBanner = new MMAdBanner(ADContext, Constans.SDK_BANNER_ID);
        mAdBanner.onCreate();
        adBannerLayout = new LinearLayout(ADContext);
        adBannerLayout.setOrientation(LinearLayout.VERTICAL);
        WindowManager wm = (WindowManager) ADContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();//获取屏幕宽高
        wm.getDefaultDisplay().getMetrics(outMetrics);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (outMetrics.widthPixels * 0.4), (int) (outMetrics.heightPixels * 0.2));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        ADContext.addContentView(adBannerLayout, layoutParams);
        // Inflated with a null root, so the fragment root's layout_ attributes are dropped and
        // addView gives it default LinearLayout params.
        View fragment = LayoutInflater.from(ADContext).inflate(R.layout.fragment_banner_ad, null);
        adBannerLayout.addView(fragment);
        mContainerBanner= fragment.findViewById(R.id.view_ad_container);
        adBannerLayout.setVisibility(View.GONE);

    }

    /**
     * Clears the previous banner first, so repeated shows replace banners instead of stacking
     * them. It then loads with a 600x90 view size and a 640x320 image size and shows only the
     * first ad returned.
     */
    private void LoadBannerAd(){
        mContainerBanner.removeAllViews();
        MMAdConfig mMAdConfig = new MMAdConfig();
        mMAdConfig.supportDeeplink = true;
        mMAdConfig.imageWidth = 640;
        mMAdConfig.imageHeight = 320;
        mMAdConfig.viewWidth = 600;
        mMAdConfig.viewHeight = 90;
        mMAdConfig.setBannerContainer(mContainerBanner);
        mMAdConfig.setBannerActivity( ADContext);
        mAdBanner.load(mMAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                Log.e("=====BannerAd",error.errorMessage+error.errorCode);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // A null or empty list does nothing, not even a log, and the layout stays visible
                // with an empty container.
                if (ads != null && ads.size() > 0) {
                    final MMBannerAd bannerAd = ads.get(0);
                    bannerAd.show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdDismissed() {
                            //31秒后重新展示
                            Log.e("===onAdDismissed","");
                            // new Handler() binds to the looper of the thread running this
                            // callback. 31000 ms is 31 s. The banner reloads and shows again
                            // unless hideBannerAd was called in between.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (adBannerLayout.getVisibility() == View.VISIBLE) {
                                        showBannerAd();
                                    }
                                }
                            }, 31000L);
                        }

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdRenderFail(int errorCode, String errorMessage) {
                            Log.e("===BannerAdFail",errorCode+errorMessage);
                        }

                        @Override
                        public void onAdClicked() {

                        }

                    });
                    Log.e("===BannerAd","Load");
                }

            }
        });
    }

    /**
     * 显示Banner广告
     */
    public void showBannerAd(){
        // The load and the visibility change both go to the UI thread, so Unity may call this
        // from its game thread.
        ADContext.runOnUiThread(new Runnable() {
            // The layout is made visible right after the load request returns, not when the banner
            // arrives.
            public void run() {
                LoadBannerAd();
                adBannerLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 隐藏Banner广告
     */
    public void hideBannerAd(){
        Log.e("=======","hideBannerAd:");
        ADContext.runOnUiThread(new Runnable() {
            public void run() {
                // Only hides the layout and leaves the loaded banner in its container. A pending
                // 31 s re-show does nothing if the layout is still hidden when it fires.
                adBannerLayout.setVisibility(View.GONE);
            }
        });
        Log.e("=======","hideBannerAd:222222");

    }

    /**
     * 显示插屏广告
     */
    public void ShowInsAD(){
        // The listener is rebuilt on every call and kept in a field. Each call starts its own
        // load, and the ad is shown as soon as it loads.
        mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Log.e("====插屏error",error.errorMessage+error.errorCode);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                // A null ad is only logged; nothing is shown and no retry follows.
                if(ad==null){
                    Log.e("====插屏error","ad==null");
                }else{
                    ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd ad) {
                        }
                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd ad) {
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMessage) {
                        }

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd ad) {
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                        }

                    });
                    ad.showAd( ADContext);
                }
            }
        };


        // Requests a 1080 wide by 1920 high full-screen ad with deeplink support, shown in
        // ADContext.
        MMAdConfig mMAdConfig = new MMAdConfig();
        mMAdConfig.supportDeeplink = true;
        mMAdConfig.imageHeight = 1920;
        mMAdConfig.imageWidth = 1080;
        mMAdConfig.viewWidth = 1080;
        mMAdConfig.viewHeight = 1920;
        mMAdConfig.setInsertActivity(ADContext);
        mVerFullScreenInterstitialAd.load(mMAdConfig, mFullScreenInterstitialAdListener);
    }

    /**
     * 显示激励广告
     */
    public void PlayRewardVideo(){
        // Uses the same 1080x1920 size as the interstitial and asks for a reward of 5 of the named
        // item for a fixed user ID.
        MMAdConfig mMAdConfig = new MMAdConfig();
        mMAdConfig.supportDeeplink = true;
        mMAdConfig.imageHeight = 1920;
        mMAdConfig.imageWidth = 1080;
        mMAdConfig.viewWidth = 1080;
        mMAdConfig.viewHeight = 1920;
        mMAdConfig.rewardCount = 5;
        mMAdConfig.rewardName = "金币";
        mMAdConfig.userId = "test1234";
        mMAdConfig.setRewardVideoActivity(ADContext);
        mAdRewardVideo.load(mMAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                Log.e("===RewardVideo",error.errorMessage+error.errorCode+error.toString());
                // A failed load tells the player that no video is available. Unity receives no
                // message in that case, so the game sees neither success nor failure.
                Toast.makeText(ADContext, "暂无视频广告", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                        Log.e("====激励视频",error.errorMessage+error.errorCode+error.toString());
                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd ad) {

                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd ad) {

                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                        // Calls method viewsuccess on the GameObject UIData with an empty message.
                        // Closing or skipping the video without this callback sends nothing.
                        UnityPlayer.UnitySendMessage("UIData","viewsuccess","");
                    }

                    @Override
                    public void onAdShown(MMRewardVideoAd ad) {
                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd ad) {

                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd ad) {

                    }
                });
                // The loaded ad is not kept, so every PlayRewardVideo call loads a new one.
                ad.showAd(ADContext);

            }
        });
    }

    /**
     * 显示信息流广告
     */
    public void ShowNativeExpressAd(){
        // Only the image size and the container are set here, with no view size or deeplink flag
        // as the other ads use.
        MMAdConfig mMAdConfig = new MMAdConfig();
        mMAdConfig.imageHeight = 1080;
        mMAdConfig.imageWidth = 1920;
        mMAdConfig.setTemplateContainer(mTemplateContainer);
        mAdTemplate.load(mMAdConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                Log.e("===原生TemplateAd",error.errorMessage+error.errorCode+error.toString());
                // A failed template load falls back to an interstitial through ShowInsAD; a render
                // error in onError below does the same.
                ShowInsAD();
            }

            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                if (ads != null && ads.size() > 0) {
                    final MMTemplateAd ad = ads.get(0);
                    ad.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                        @Override
                        public void onError(MMAdError error) {
                            Log.e("===原生Error",error.errorMessage+error.errorCode+error.toString());
                            ShowInsAD();
                        }

                        @Override
                        public void onAdLoaded() {
                            Log.e("===TemplateAd","Load");
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdShow() {
                            // The template root becomes visible only once the SDK reports that the
                            // ad is shown.
                            adTemplateLayout.setVisibility(View.VISIBLE);
                            Log.e("==TemplateAd","Show");
                        }

                        @Override
                        public void onAdDismissed() {

                        }

                        @Override
                        public void onAdRenderFailed() {
                        }
                    });
                } else {
                    // An empty result posts error -100 to mAdError and, unlike a load error, does
                    // not fall back to ShowInsAD. LiveData.setValue must be called on the main
                    // thread.
                    mAdError.setValue(new MMAdError(-100));
                }
            }
        });
    }

    /**
     * 退出游戏调用，返回 10001 时结束进程
     */
    public void exitGame() {
        MiCommplatform.getInstance().miAppExit(ADContext, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Any code other than 10001 keeps the process alive.
                if (code == 10001) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }
}
