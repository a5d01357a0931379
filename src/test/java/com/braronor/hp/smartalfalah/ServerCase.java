package com.braronor.hp.smartalfalah;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

/** Runs each test against a fresh stub server (seeded), reached through the build's proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerCase {
    /** One sdcard for the whole run, as on a phone (the app keeps its file paths in statics); emptied before each test. */
    public static final File SDCARD = new File("target/sdcard").getAbsoluteFile();
    public static final File XLS = new File(SDCARD, "AlFalah/keuangan.xls");
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        SDCARD.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(SDCARD.toPath());
        // The file goes first because File.delete only removes an empty directory, so the folder
        // then goes too.
        XLS.delete();
        XLS.getParentFile().delete();
        // The https.proxyPort property must be set; if it is not, unboxing null throws
        // NullPointerException.
        server = StubServer.start(Integer.getInteger("https.proxyPort"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper and the app's background threads work until done holds (10 s at most). */
    public static void waitFor(BooleanSupplier done) {
        // The deadline is checked only between rounds, so one slow check of the condition can run
        // past it.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor runs main-looper tasks due within 20 ms, and the real sleep gives background
            // threads time to run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next Intent the activity starts, once it has started one. */
    public static Intent next(Activity activity) {
        // This peeks first because getNextStartedActivity removes the Intent from the queue.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks the first Button under the view, as a user taps a form's button. */
    public static boolean clickButton(View view) {
        if (view instanceof Button) {
            return view.performClick();
        }
        // The search is depth-first in child order. A Button whose click calls no listener returns
        // false, and the search moves on to the next child.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickButton(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** What the server answers at URLStrings.URLDefaults + file, for a POST when body is given. */
    public static String server(String file, String body) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(new URLStrings().URLDefaults + file).openConnection();
        if (body != null) {
            con.setDoOutput(true);
            try (OutputStream os = con.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws IOException on an error status such as 404.
        return new String(con.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
