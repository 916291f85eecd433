/*
 * Drives the app's login flow end to end against a local StubServer, moving from screen to screen
 * as each one starts the next. Every screen is built with Robolectric's full lifecycle setup.
 * Progress comes from alternating real sleeps, which let background threads run, with idling the
 * main looper, which runs the work they post. The show helper records each reached screen as a
 * text list and a PNG.
 */
package com.renranex.roar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lianlwl.erpang.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import roarserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of the README (not one of the tests): the app as its users start it, under
 * Robolectric, against the stand-in server of stubs/roarserver. It launches the manifest's launcher,
 * logs in with a phone number and an SMS code, reaches the main screen, and prints what each screen
 * shows; screenshots go to target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start("stubs/roarserver/answers");
        // The property is set before the first activity is built, and the finally block stops the
        // server even when a step throws.
        System.setProperty("roar.server", server.url());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity entry = Robolectric.buildActivity(classOf(launch), launch).setup().get();
            Activity login = open(next(entry));
            show("login", login);

            // The agreement toggle is clicked before the phone number is typed, and the text is
            // set directly rather than typed key by key.
            login.findViewById(R.id.agreeIcon).performClick();
            ((EditText) login.findViewById(R.id.phoneEdit)).setText("13800138000");
            idle(600);
            login.findViewById(R.id.btnTextTv).performClick();
            // Polls at most 50 rounds, about 5 s of real sleep, for the code field to appear, then
            // goes on whether or not it has.
            for (int i = 0; i < 50 && login.findViewById(R.id.codeEdit).getVisibility() != View.VISIBLE; i++) wait(login);
            ((EditText) login.findViewById(R.id.codeEdit)).setText("1234");
            idle(600);
            show("sms-code", login);
            // The same button that requested the code now submits it.
            login.findViewById(R.id.btnTextTv).performClick();

            Activity main = open(next(login));
            // About 2 s of real time plus looper time lets the main screen load before it is
            // captured.
            for (int i = 0; i < 20; i++) wait(main);
            show("main", main);
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    /**
     * Each empty poll costs 100 ms of sleep plus 100 ms of looper time, so failure comes after
     * roughly 10 s of real time.
     */
    private static Intent next(Activity from) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
            wait(from);
        }
        throw new AssertionError("no screen opened from " + from);
    }

    private static void wait(Activity activity) throws InterruptedException {
        Thread.sleep(100);
        idle(100);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + texts);
        // Bitmap.createBitmap rejects a zero size, so an unlaid-out root still yields a 1x1 image.
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        File file = new File("target/start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }

    /**
     * Depth-first, so texts come in view-tree order. A hidden view drops its whole subtree, and a
     * view with empty text shows its hint in brackets instead.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) texts.add(text.toString());
            else if (hint != null) texts.add("[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
