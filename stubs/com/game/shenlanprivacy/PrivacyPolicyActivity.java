/*
 * Replacement for the privacy library com.game.shenlanprivacy, which no registry serves: the page
 * that shows the privacy policy text.
 */
package com.game.shenlanprivacy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

public class PrivacyPolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText("隐私政策\n\n"
                + "本游戏通过小米游戏中心登录，通过小米广告展示广告，并使用友盟统计分析游戏的使用情况。"
                + "这些服务可能收集设备信息和网络信息，仅用于登录、广告和统计。\n\n"
                + "您可以随时停止使用本游戏。");
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
