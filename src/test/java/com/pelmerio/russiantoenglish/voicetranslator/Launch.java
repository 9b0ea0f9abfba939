/*
 * Renders the launcher screen with no device. It starts the launcher through
 * AppStartTest.startLauncher and idles the main looper so posted work and fragment transactions
 * run. It then measures, lays out and draws the whole window at the size set by the Config
 * qualifiers. Finally it saves the image as a PNG and prints every visible text. NATIVE graphics
 * mode makes Robolectric draw real pixels into the bitmap.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its Android host here: mvn -B test -Dtest=Launch. The launcher of
 * the manifest starts under the manifest's application class; the screen goes to target/screen.png
 * and its texts to the console. Its name keeps the plain test command from running it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        Activity activity = AppStartTest.startLauncher();
        shadowOf(Looper.getMainLooper()).idle();

        // xhdpi scales dp by 2, so 411 by 731 dp gives a bitmap of 822 by 1462 pixels.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        View screen = activity.getWindow().getDecorView();
        // The decor view is measured and laid out by hand with EXACTLY specs, so the view tree has
        // the display's size before it is drawn.
        screen.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the project root under mvn. The
        // stream is closed even if compress throws, and PNG ignores the quality of 100 because it
        // is lossless.
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println(activity.getApplication().getClass().getSimpleName() + " started "
                + activity.getClass().getSimpleName() + ", showing:");
        printTexts(screen);
        System.out.println("Screen: target/screen.png");
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped together with their whole subtree, since a hidden
        // parent hides its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so empty fields still print their prompt;
            // nothing prints when both are empty or the hint is null.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        // A TextView is not a ViewGroup, so the recursion descends only through containers.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
