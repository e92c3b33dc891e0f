/*
 * Launches the app under Robolectric with native graphics, so drawing the decor view yields real
 * pixels. The launcher class is looked up from the package manager instead of being named in the
 * test. The sign-up click must run before the next intent is read, and the main screen is built
 * only from the intent the sign-in screen started. printTexts then walks the finished view tree.
 */
package com.elsatix.stockers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the device would: does the host's part (the content providers), launches the
 * manifest's launcher activity, signs up a new account through its form, then prints the main
 * screen's texts and saves a screenshot of it to target/start-main.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Providers are set up first, as the host would create them before any activity runs.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component is used so the test follows whichever activity the
        // manifest marks as launcher; asSubclass throws ClassCastException at once if that class
        // is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity signIn = Robolectric.buildActivity(launcher, launch).setup().get();

        ((EditText) signIn.findViewById(R.id.etUserName)).setText("Asha");
        ((EditText) signIn.findViewById(R.id.etMail)).setText("asha@example.com");
        ((EditText) signIn.findViewById(R.id.etPassword)).setText("secret1");
        signIn.findViewById(R.id.btnSignUp).performClick();
        // Idling the main looper runs whatever the click queued on the main thread before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The intent the sign-in screen started is passed into MainActivity, so whatever it
        // carries reaches the main screen as it would on a device.
        Intent next = shadowOf(signIn).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = main.getWindow().getDecorView();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        printTexts(root);
        // The decor view has a size only because setup laid it out; a zero width or height makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // the target directory does not exist.
        File file = new File("target/start-main.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first, parent before children, printing each TextView with text. An
     * invisible or gone view stops the walk for its whole subtree, so nothing hidden is printed,
     * though views clipped or off-screen still are.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
