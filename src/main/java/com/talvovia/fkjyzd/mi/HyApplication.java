/*
 * Initializes the Mi game center and pre-initializes Umeng once per process, before any activity
 * exists. The full Umeng init runs later in MyMISdk.setAdActivity.
 */
package com.talvovia.fkjyzd.mi;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class HyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        //mi
        MyMISdk.getInstance().initSDkInApplication(this);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.preInit(this,Constans.umengId,"xiaomi");
    }
}
