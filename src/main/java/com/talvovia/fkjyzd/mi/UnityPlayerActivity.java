/*
 * Hosts the Unity player as this activity's whole content view and forwards lifecycle,
 * configuration, memory, focus and input events to it. The static entry points post a message code
 * to the static handler created in onCreate. That handler runs the matching action on the main
 * thread: finish and exit, an interstitial through thinklandSwitch followed by MyMISdk's native
 * express ad, a reward video, or PrivacyPolicyActivity. onCreate must run before any of those
 * entry points, because handler is null until then. A back-key release opens the game-center exit
 * dialog, which kills the process when it reports code 10001.
 */
package com.talvovia.fkjyzd.mi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.game.shenlanprivacy.PrivacyPolicyActivity;
import com.game.shenlanprivacy.SlShowYsxy;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

public class UnityPlayerActivity extends Activity
{
    /**
     * Created in onCreate and used by every lifecycle and input override below, so none of them
     * may run before onCreate.
     */
    protected UnityPlayer mUnityPlayer;
    /**
     * Values of Message.what sent to handler; a code with no case in handleMessage is received and
     * ignored.
     */
    private static final int HANDLER_PURCHASE_ORDER = 10;
    private static final int HANDLER_EXITGAME = 11;
    private static final  int  HANDLER_INTERSTITIAL = 12;
    private static final  int  HANDLER_INTERSTITIAL2 = 13;
    private static final  int  HANDLER_VideoAd = 14;
    private static final  int  HANDLER_Banner = 15;
    private static final  int  XIEYI = 16;
    /**
     * Static so the static entry points can reach it; created in onCreate, so it is bound to the
     * main thread's looper and replaced each time onCreate runs.
     */
    private static Handler handler;

    // Setup activity layout
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        //请求窗口功能
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The hook's result is written back into the "unity" extra before the UnityPlayer is
        // constructed on the next lines, so this order must be kept.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        handler=new Handler()
        {
            @Override
            public void handleMessage(Message msg) {
                Log.e("test", "msg.what = " + msg.what);
                switch (msg.what) {
                    case HANDLER_EXITGAME:
                        finish();
                        // The process ends here, before the asynchronous finish() can run the
                        // remaining lifecycle callbacks such as onDestroy.
                        System.exit(0);
                        break;
                    case HANDLER_INTERSTITIAL:
                        // Two steps: doShowInst runs first, and only when it calls result() is
                        // MyMISdk's native express ad shown.
                        thinklandSwitch.getInstance().doShowInst(new thinklandSwitchCallBack() {
                            @Override
                            public void result() {
                                MyMISdk.getInstance().ShowNativeExpressAd();
                            }
                        });
                        break;
                    case HANDLER_INTERSTITIAL2:
                        myXiaomiSdk.getInstance().showInst();
                        break;
                    case HANDLER_VideoAd:
                        MyMISdk.getInstance().PlayRewardVideo();
                        break;
                    case XIEYI:
                        Intent intent = new Intent(UnityPlayerActivity.this, PrivacyPolicyActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        };

        // Reports user consent to the game-center SDK, then gives MyMISdk its activity before any
        // ad call below can use it.
        MiCommplatform.getInstance().onUserAgreed(this);
        //初始化广告组件
        //指定Activity,初始化一些组件
        MyMISdk.getInstance().setAdActivity(UnityPlayerActivity.this);

        thinklandSwitch.getInstance().initSdk("YOUR_SWITCH_APP_KEY", "", new thinklandSwitchCallBack() {
            @Override
            public void result() {
            }
        });
        SlShowYsxy.getInstance().initView(this);
        // getmain() is read once, right after initSdk is called; only the value 1 schedules the
        // banner.
        if(thinklandSwitch.getInstance().getmain()==1){
            //打开banner
            // 延迟启动
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                         MyMISdk.getInstance().showBannerAd();
                }
            }, 30000);
        }
    }
    /**
     * Safe to call from another thread, since only the message is sent here and finish/exit run on
     * handler's thread; a NullPointerException is thrown if no onCreate has run yet.
     */
    public static void exitGame(){
        Message msg=new Message();
        msg.what= HANDLER_EXITGAME;
        handler.sendMessage(msg);
    }
    public static  void showAdInGame(String msgs){
        Message msg=new Message();
        msg.what=HANDLER_INTERSTITIAL;
        handler.sendMessage(msg);
    }
    /**
     * Unlike the other entry points, this calls MyMISdk directly on the caller's thread instead of
     * going through handler.
     */
    public static void hideBannerInGame(){
        MyMISdk.getInstance().hideBannerAd();
    }
    public static  void showVideoInGame(){
        Message msg=new Message();
        msg.what=HANDLER_VideoAd;
        handler.sendMessage(msg);
    }

    @Override protected void onNewIntent(Intent intent)
    {
        // Keep the most recent intent available through getIntent().
        setIntent(intent);
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }

    // This ensures the layout will be correct.
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the running-critical level is forwarded to Unity; every other trim level reaches
        // only the superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override protected void onStart() {
        super.onStart();
        mUnityPlayer.start();
    }

    @Override protected void onStop() {
        super.onStop();
        mUnityPlayer.stop();
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
    /*API12*/ public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Multi-key events go straight to Unity and skip both the back-key check and
        // super.dispatchKeyEvent.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);

        // The dialog opens on release only, and the event still goes on to super below, so onKeyUp
        // also passes it to Unity.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            MiCommplatform.getInstance().miAppExit(UnityPlayerActivity.this, new OnExitListner() {
                @Override
                public void onExit(int code) {
                    // 10001: the user confirmed leaving the game
                    if (code == 10001) {
                        // Ends this app's own process at once; any other exit code leaves the game
                        // running.
                        Process.killProcess(Process.myPid());
                    }
                }
            });
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Hook for subclasses to rewrite the Unity command line; here it returns its input unchanged,
     * null included.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }
}
