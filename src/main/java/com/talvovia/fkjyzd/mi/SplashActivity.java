/*
 * Shows a splash ad at launch, then starts UnityPlayerActivity and finishes itself. A load or show
 * error moves on at once, while dismiss and skip move on only if canJump is already true. onPause
 * and onResume toggle canJump so that the jump waits until the activity is in the foreground.
 * Trace: the first onResume sets canJump to true, so a dismiss while visible jumps at once. If the
 * activity is paused, onPause clears the flag, the dismiss only sets it again, and the next
 * onResume jumps.
 */
package com.talvovia.fkjyzd.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashActivity extends Activity {
    private MMAdSplash mAdSplash;
    /**
     * False at creation. True means either the activity has been resumed or an ad end arrived
     * while it was not resumed.
     */
    private Boolean canJump = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        mAdSplash = new MMAdSplash(this, Constans.SPLASH_POSITION_ID);
        mAdSplash.onCreate();
        requestAd();
    }

    /**
     * finish() removes the splash from the back stack, so Back from the game does not return here.
     */
    private void goDummyHomePage() {
        Intent intent = new Intent(SplashActivity.this, UnityPlayerActivity.class);
        startActivity(intent);
        finish();
    }
    private void requestAd(){
        MMAdConfig mMAdConfig = new MMAdConfig();
        //支持使用deeplink
        mMAdConfig.supportDeeplink = true;

        mMAdConfig.imageHeight = 1280;//for splash
        mMAdConfig.imageWidth = 720;
        mMAdConfig.splashAdTimeOut = 10;
        mMAdConfig.setSplashActivity(this);
        // The ad renders into splash_container from activity_splash2, so setContentView has to run
        // before requestAd.
        mMAdConfig.setSplashContainer(findViewById(R.id.splash_container));
        mMAdConfig.sloganColor =getResources().getColor(R.color.color_primary);

        //加载开屏广告
        mAdSplash.load(mMAdConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onError(MMAdError error) {
                // On error the game starts at once, whatever the state of canJump.
                goDummyHomePage();
                Log.e("test开屏",error.toString());
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdDismissed() {
                if (canJump) {
                    goDummyHomePage();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onAdSkip() {
                if (canJump) {
                    goDummyHomePage();
                } else {
                    canJump = true;
                }
            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that an ad end arriving while paused only sets the flag, which defers the
        // jump to onResume.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only an ad end received while not resumed can leave the flag true at this point, since
        // onPause cleared it. Otherwise the flag is set so that the next dismiss or skip jumps.
        if (canJump) {
            goDummyHomePage();
        }
        canJump = true;
    }
}
