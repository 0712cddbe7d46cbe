/*
 * Runs the app outside the test suite as a single JUnit test, so a whole start can be watched end
 * to end. launch takes the class to build from each intent, so the run follows whatever activities
 * the manifest and the splash name rather than fixed classes.
 */
package com.talvovia.fkjyzd.mi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start, kept out of the tests' run: `mvn -B -q test -Dtest=Launcher`. It does what Android
 * does (the Application from the manifest, the manifest's launcher activity, then the activity
 * that one starts), lets the app's clock run past the splash and the banner's 30 s delay, prints
 * the app's log and what is on screen, and saves the final screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent from the manifest, whose splash is set up through resume.
        Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // After 3 simulated seconds the splash has queued the game's intent, which this second
        // launch builds.
        activity = launch(shadowOf(activity).getNextStartedActivity());
        // 30 more seconds let the banner's delayed show run before the screen is read.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("log " + item.tag + ": " + item.msg);
        }
        // The latest alert dialog is the privacy agreement shown on the game screen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog: " + shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
        System.out.println("Umeng: app key " + UMConfigure.sAppkey + ", initialised " + UMConfigure.getInitStatus());
        System.out.println("on screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // The decor view's size comes from Robolectric's layout pass; NATIVE graphics mode is what
        // lets draw put real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: target/screen.png");
    }

    private static Activity launch(Intent intent) throws Exception {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
