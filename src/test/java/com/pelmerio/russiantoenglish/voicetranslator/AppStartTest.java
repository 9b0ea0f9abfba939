/*
 * Robolectric tests that start the launcher from the manifest's launch intent, as the system does.
 * The first test checks the application class, the singletons AppController exposes and the
 * front-activity tracking. It then clicks each button and compares the intent it starts, and swaps
 * the two fragments. The second test checks the crash path: the launcher must finish, and the
 * handler installed before it must receive the same exception. Launch reuses startLauncher.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The start: the manifest's application and launcher, and the launcher's way into each screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theLauncherStartsUnderAppControllerAndOpensEveryScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = startLauncher();

        assertTrue(app instanceof AppController);
        // Both accessors must return the very application object that Robolectric created.
        assertSame(app, AppController.getInstance());
        assertSame(app, AppController.getAppContext());
        assertSame("the lifecycle handler follows the front activity", activity, AppController.currentActivity);
        assertTrue(activity instanceof BaseActivity);
        assertTrue(content(activity) instanceof DetailFragment);

        // Each row holds a button id, the expected activity class, a key with its expected int,
        // and a second key with its expected int. Here -1 is the default given to getIntExtra, so
        // -1 stands for an absent extra. For example, the btnVoiceTo row expects datafrom 2 and
        // val 1.
        Object[][] screens = {
                {R.id.btnLangFrom, LangaugeSelectActivity.class, "datafrom", 0, "val", -1},
                {R.id.btnVoiceFrom, LangaugeSelectActivity.class, "datafrom", 1, "val", -1},
                {R.id.btnVoiceTo, LangaugeSelectActivity.class, "datafrom", 2, "val", 1},
                {R.id.btnSelectFrom, SelectLnfFromActivity.class, "val", 0, "datafrom", -1},
                {R.id.btnSelectTo, SelectLnfFromActivity.class, "val", 1, "datafrom", -1},
                {R.id.btnLinkFrom, SelectLnkfrom.class, "val", 0, "datafrom", -1},
                {R.id.btnLinkTo, SelectLnkfrom.class, "val", 1, "datafrom", -1},
                {R.id.btnTextFrom, Selectfromtext.class, "val", -1, "datafrom", -1},
        };
        for (Object[] screen : screens) {
            activity.findViewById((Integer) screen[0]).performClick();
            // getNextStartedActivityForResult takes the recorded start off the queue, so each
            // click is compared with its own intent only.
            Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(((Class<?>) screen[1]).getName(), started.getComponent().getClassName());
            assertEquals(screen[3], started.getIntExtra((String) screen[2], -1));
            assertEquals(screen[5], started.getIntExtra((String) screen[4], -1));
        }

        activity.findViewById(R.id.btnImage).performClick();
        // commit runs asynchronously; idling the main looper executes the pending transaction
        // before the content frame is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(activity) instanceof ImageFragment);
        activity.findViewById(R.id.btnDetail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An exact class check is used here rather than instanceof, because ImageFragment is
        // itself a DetailFragment.
        assertEquals(DetailFragment.class, content(activity).getClass());
    }

    @Test
    public void aCrashClosesTheLauncherAndGoesOnToTheHandlerBeforeIt() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        // The recording handler is installed before the launcher starts, so the test expects the
        // app to put its own handler in front of it and to hand the exception on.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
        try {
            Activity activity = startLauncher();
            RuntimeException crash = new RuntimeException("crash");
            // The current default handler is called directly rather than by throwing, so the crash
            // reaches it on the test thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertTrue(activity.isFinishing());
            assertEquals(Collections.singletonList(crash), handedOn);
        } finally {
            // Resetting to null keeps the recording handler from leaking into later tests.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    /** Starts the activity that the manifest names as the launcher, as Android does. */
    static Activity startLauncher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity, so the test
        // follows the manifest rather than naming a class. setup() then runs create, start and
        // resume.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    static androidx.fragment.app.Fragment content(Activity activity) {
        // The cast means this works only while the launcher is MainActivity.
        return ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
