/*
 * Runs the game shell under Robolectric, where each test starts the manifest's application and
 * launcher splash. Each test moves the main looper's clock forward so timed steps happen, then
 * checks views, dialogs, toasts, started intents, log lines and process kills. The public static
 * fields of Constans are shared configuration. The class copies them once when it loads and writes
 * them back after every test, so one test's blanked id cannot reach another. What the game sends
 * to Unity is checked through the log lines that UnityPlayer.UnitySendMessage writes.
 */
package com.talvovia.fkjyzd.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.game.shenlanprivacy.PrivacyPolicyActivity;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The jobs of the game shell, driven as Android and the Unity game drive them. Error paths are
 * reached through Constans, set before the object that reads it is made.
 */
@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
    /**
     * Each public Constans field with the value it had when this class loaded, before any test
     * changed it; restoreSettings writes these back.
     */
    private static final Map<Field, Object> SETTINGS = new HashMap<>();

    static {
        try {
            for (Field field : Constans.class.getFields()) {
                SETTINGS.put(field, field.get(null));
            }
        } catch (IllegalAccessException e) {
            // Failing here makes class loading, and so every test, fail instead of running with a
            // partial copy.
            throw new AssertionError(e);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, passing or failing.
     */
    @After
    public void restoreSettings() throws IllegalAccessException {
        for (Map.Entry<Field, Object> setting : SETTINGS.entrySet()) {
            setting.getKey().set(null, setting.getValue());
        }
    }

    private ActivityController<SplashActivity> splash() {
        // The same intent a home-screen tap sends, resolved from the manifest's launcher entry;
        // setup then drives create, start and resume and makes the window visible.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup();
    }

    /** The game screen, opened from the intent that the splash sends once its ad is dismissed. */
    private UnityPlayerActivity game() {
        SplashActivity splash = splash().get();
        // Three simulated seconds are enough for the splash ad to be dismissed and the game intent
        // to be queued, as splashShowsItsAdThenOpensTheGameOnDismiss checks.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call sees
        // the next one or null.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * UnitySendMessage(obj, method, arg) is logged as obj.method(arg) under tag Unity, so
     * UIData.viewsuccess() is method viewsuccess on object UIData with an empty argument.
     */
    private static boolean unityGot(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    private static void clickDialog(int button) {
        // Idling afterwards lets work that the click posts, such as a kill or a started activity,
        // happen before the test checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private static boolean killed() {
        return ShadowProcess.wasKilled(Process.myPid());
    }

    // app start

    @Test
    public void appStartInitialisesMiAndPreInitialisesUmeng() {
        assertTrue(app instanceof HyApplication);
        assertEquals("Init success", ShadowLog.getLogsForTag("=======").get(0).msg);
        assertEquals(Constans.umengId, UMConfigure.sAppkey);
    }

    // splash

    @Test
    public void splashShowsItsAdThenOpensTheGameOnDismiss() {
        SplashActivity splash = splash().get();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLoadErrorOpensTheGameAtOnce() {
        // An empty position id makes the splash load answer with an error, so create alone starts
        // the game, with no clock advanced.
        Constans.SPLASH_POSITION_ID = "";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashDismissedWhilePausedLeavesOnlyOnResume() {
        // Paused before the ad is dismissed: the hand-over is held until the splash is resumed, so
        // no game opens while it is paused.
        ActivityController<SplashActivity> splash = splash().pause();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        splash.resume();
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    // game screen

    @Test
    public void gameScreenShowsUnityLogsInCreatesAdsAndShowsBannerAfter30s() {
        UnityPlayerActivity game = game();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals("code = 0", ShadowLog.getLogsForTag("test").get(0).msg);
        assertFalse(killed());
        // Both ad overlays start hidden; the banner's visibility is set on the container's parent,
        // not on the container itself.
        assertEquals(View.GONE, game.findViewById(R.id.view_ad_container_ins).getVisibility());
        View banner = (View) game.findViewById(R.id.view_ad_container).getParent();
        assertEquals(View.GONE, banner.getVisibility());
        // By now Umeng is fully initialised, not only pre-initialised, and the privacy agreement
        // is up because this fresh app has no stored consent.
        assertTrue(UMConfigure.getInitStatus());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void unityCommandLineReachesThePlayerAsTheOverrideReturnsIt() {
        // The extra unity carries the Unity command line; the activity passes it through
        // updateUnityCommandLineArguments and puts the result back into its intent.
        Intent intent = new Intent(app, CommandLineActivity.class).putExtra("unity", "-batch");
        Activity game = Robolectric.buildActivity(CommandLineActivity.class, intent).setup().get();
        assertEquals("-batch -nosound", game.getIntent().getStringExtra("unity"));
    }

    public static class CommandLineActivity extends UnityPlayerActivity {
        @Override
        protected String updateUnityCommandLineArguments(String cmdLine) {
            return cmdLine + " -nosound";
        }
    }

    // login

    @Test
    public void loginErrorEndsTheProcess() {
        // HyApplication already initialised the SDK with the real id when the app was created, so
        // the test blanks the id and initialises again to reach the login error.
        Constans.SDK_ADAPPID = "";
        MyMISdk.getInstance().initSDkInApplication(app);
        game();
        assertTrue(killed());
    }

    // in-game ad

    @Test
    public void inGameAdShowsTheTemplateInItsOverlay() {
        UnityPlayerActivity game = game();
        // Called statically, as Unity calls it; its view work runs on the main looper, so the test
        // idles before looking.
        UnityPlayerActivity.showAdInGame("level");
        idle();
        ViewGroup overlay = game.findViewById(R.id.view_ad_container_ins);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(1, overlay.getChildCount());
    }

    @Test
    public void templateLoadErrorFallsBackToTheFullScreenInterstitial() {
        Constans.SDK_TEMPLATE_ID = "";
        UnityPlayerActivity game = game();
        UnityPlayerActivity.showAdInGame("level");
        idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertSame(game, shown.getOwnerActivity());
        assertEquals(View.GONE, game.findViewById(R.id.view_ad_container_ins).getVisibility());
    }

    // reward video

    @Test
    public void rewardVideoSendsViewSuccessToUnity() {
        game();
        UnityPlayerActivity.showVideoInGame();
        idle();
        assertTrue(unityGot("UIData.viewsuccess()"));
    }

    @Test
    public void noRewardVideoGivesAToastAndNoMessage() {
        Constans.VIDEO_POSITION_ID = "";
        game();
        UnityPlayerActivity.showVideoInGame();
        idle();
        assertEquals("暂无视频广告", ShadowToast.getTextOfLatestToast());
        assertFalse(unityGot("UIData.viewsuccess()"));
    }

    // banner

    @Test
    public void bannerShowsAndTheGameHidesIt() throws InterruptedException {
        UnityPlayerActivity game = game();
        // The banner is on screen after 30 s; Unity then shows it again from its own thread.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        // join waits for the call to return; any view work it posted to the main thread runs only
        // at idle().
        Thread gameThread = new Thread(new Runnable() {
            public void run() {
                MyMISdk.getInstance().showBannerAd();
            }
        });
        gameThread.start();
        gameThread.join();
        idle();
        ViewGroup container = game.findViewById(R.id.view_ad_container);
        View banner = (View) container.getParent();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, container.getChildCount());

        UnityPlayerActivity.hideBannerInGame();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void dismissedBannerIsShownAgain31sLater() {
        UnityPlayerActivity game = game();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        ViewGroup container = game.findViewById(R.id.view_ad_container);
        // A tap on the placeholder removes it and reports the banner dismissed.
        container.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());

        // Nothing is back after 30 s but one placeholder is after 31 s, so the reload waits more
        // than 30 s and at most 31 s from the tap.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(0, container.getChildCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, container.getChildCount());
    }

    // exit

    @Test
    public void exitGameFinishesTheActivityAndExitsTheProcess() {
        UnityPlayerActivity game = game();
        // exitGame only queues its work; the exit happens when the looper is idled below, after
        // the security manager is in place.
        UnityPlayerActivity.exitGame();
        // Turns System.exit into a SecurityException carrying the status, so the test JVM survives
        // and the test can check that status 0 was asked for.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Allowing every other permission keeps the rest of the run working, including the
            // removal of this manager in finally.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }
        });
        try {
            idle();
            fail("the process did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(game.isFinishing());
    }

    @Test
    public void miExitDialogEndsTheProcessOn10001() {
        game();
        MyMISdk.getInstance().exitGame();
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(killed());
    }

    @Test
    public void backKeyExitDialogKeepsTheGameUnlessConfirmed() {
        UnityPlayerActivity game = game();
        // Only the key's ACTION_UP is sent; it opens the exit dialog, and cancelling that dialog
        // leaves the process running.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(killed());

        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(killed());
    }

    // second Mi wrapper

    @Test
    public void secondWrapperShowsItsAdsOnItsActivityAndRewardsTheVideo() {
        UnityPlayerActivity game = game();
        myXiaomiSdk sdk = myXiaomiSdk.getInstance();
        // The second wrapper sets up its ads from the application and is given the game as its
        // activity before login and before any show.
        sdk.initAdInApp(app);
        sdk.setMyActivity(game);
        sdk.login();
        assertFalse(game.isFinishing());

        sdk.showInst();
        assertSame(game, ShadowDialog.getLatestDialog().getOwnerActivity());
        ShadowDialog.getLatestDialog().dismiss();
        sdk.showFullInst();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertSame(game, ShadowDialog.getLatestDialog().getOwnerActivity());
        sdk.showVideoAd();
        // No idle is needed here: the reward message has reached Unity by the time showVideoAd
        // returns.
        assertTrue(unityGot("UIData.viewsuccess()"));
    }

    @Test
    public void secondWrapperLoginErrorFinishesTheActivity() {
        UnityPlayerActivity game = game();
        // Blanked only after the game has started, so the app's own init succeeded and only this
        // wrapper's login meets the error.
        Constans.SDK_ADAPPID = "";
        myXiaomiSdk.getInstance().initAdInApp(app);
        myXiaomiSdk.getInstance().setMyActivity(game);
        myXiaomiSdk.getInstance().login();
        assertTrue(game.isFinishing());
    }

    // privacy

    @Test
    public void privacyAgreementOpensThePolicyPage() {
        UnityPlayerActivity game = game();
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("用户协议和隐私政策", shadowOf(agreement).getTitle());
        clickDialog(AlertDialog.BUTTON_NEUTRAL);
        Intent policy = shadowOf(game).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup();
    }
}
