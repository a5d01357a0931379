/*
 * Runs as a single Robolectric test method. The stub server is started on the port in the
 * https.proxyPort system property and always stopped in the finally block. The emulated main
 * looper is advanced by hand so posted UI work runs, while real sleeps give background requests
 * time. The printout is built from what the views hold once the info list has an adapter and the
 * schedule list has rows, or after 15 seconds, whichever comes first.
 */
package com.braronor.hp.smartalfalah;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The start: runs the stub server and plays the phone's part. It launches SplashActivity, lets its
 * fade run out, runs the Intent the splash starts and prints what MainActivity then shows.
 * Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger gives null when the property is unset, and whatever it returns goes
        // straight to StubServer.start.
        StubServer server = StubServer.start(Integer.getInteger("https.proxyPort"));
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Four seconds of looper time lets the splash's delayed work run, so the Intent it
            // starts is there to take.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent intent = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            ListView info = main.findViewById(R.id.listInfo);
            RecyclerView jadwal = main.findViewById(R.id.recycler_view_jadwal);
            long end = System.currentTimeMillis() + 15000;
            // Both clocks are moved on. idleFor runs posted UI work, and the sleep gives
            // background threads real time for their HTTP calls. The loop ends when both lists
            // have content or after 15 seconds, so a dead server still yields output with empty
            // sections.
            while ((info.getAdapter() == null || jadwal.getChildCount() == 0) && System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            TabLayout tabs = main.findViewById(R.id.tabs);
            StringBuilder out = new StringBuilder("\n== MainActivity ==\nTabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                out.append(" [").append(tabs.getTabAt(i).getText()).append("]");
            }
            out.append("\n-- Informasi Terbaru --\n");
            // The adapter check inside the condition prints the header with no rows when the info
            // list never loaded.
            for (int i = 0; info.getAdapter() != null && i < info.getAdapter().getCount(); i++) {
                out.append(texts(info.getAdapter().getView(i, null, info))).append("\n");
            }
            out.append("-- Jadwal Kajian --\n");
            // Only rows the RecyclerView has laid out are counted as children, so a schedule row
            // below the screen is not printed.
            for (int i = 0; i < jadwal.getChildCount(); i++) {
                out.append(texts(jadwal.getChildAt(i))).append("\n");
            }
            System.out.println(out);
        } finally {
            server.stop();
        }
    }

    /**
     * Flattens a view into one line, depth first: a TextView gives its text and a group joins its
     * children's lines with " | ". For example, a card holding a title and a row of two texts
     * prints "title | a | b". Every leaf must be a TextView, since any other view is cast to
     * ViewGroup.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            line.append(i > 0 ? " | " : "").append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return line.toString();
    }
}
