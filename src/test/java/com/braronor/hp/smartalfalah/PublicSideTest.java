/*
 * Checks the visitor side against the same server setup. Covered are the splash, the home tab with
 * its information list, its map and the automatic finance download, and the double tap that opens
 * the login. The read-only schedule, sermon and notes tabs follow, then the note reader's size and
 * copy controls and the finance table with and without its file. MainActivity's pager holds Home
 * at 0, schedule at 1, sermons at 2, notes at 3 and finance at 4. Lists are waited for because
 * they fill from background requests. The last test stops the server to walk the failure path.
 */
package com.braronor.hp.smartalfalah;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;

import de.codecrafters.tableview.TableView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class PublicSideTest extends ServerCase {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Selects the tab, waits for its fragment's view to exist, then waits for the first rows,
     * which come from a background request.
     */
    private static RecyclerView list(MainActivity main, int tab, int id) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(tab);
        waitFor(() -> main.findViewById(id) != null);
        RecyclerView list = main.findViewById(id);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void splashFadesInThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The folder exists as soon as the splash is set up, before any download.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "AlFalah").isDirectory());
        // Three seconds of looper time is enough for the splash to start MainActivity and finish
        // itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsInformationMapAndFetchesTheFinanceFile() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView info = main.findViewById(R.id.listInfo);
        // The info adapter and the downloaded file come from separate background tasks, so both
        // are awaited.
        waitFor(() -> info.getAdapter() != null && XLS.exists());
        View first = info.getAdapter().getView(0, null, info);
        assertEquals("Pengumpulan zakat mal dibuka di sekretariat masjid.", text(first, R.id.infoText));
        // The detail line joins the poster's name and the date with " - ".
        assertEquals("superadmin - 2026-01-10", text(first, R.id.detailInfo));
        assertEquals(2, info.getAdapter().getCount());
        // The fetched file must match the stub's file byte for byte.
        assertTrue(Arrays.equals(Files.readAllBytes(Paths.get("stubs/server/keuangan.xls")), Files.readAllBytes(XLS.toPath())));

        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        SupportMapFragment map = (SupportMapFragment) home.getChildFragmentManager().findFragmentById(R.id.mapAlfalah);
        CameraPosition[] camera = new CameraPosition[1];
        // The assertions read camera[0] right away, so the map callback must already have run
        // here.
        map.getMapAsync(googleMap -> camera[0] = googleMap.getCameraPosition());
        // Home centres the map on these coordinates at zoom 15.
        assertEquals(-7.074473, camera[0].target.latitude, 1e-6);
        assertEquals(110.446134, camera[0].target.longitude, 1e-6);
        assertEquals(15f, camera[0].zoom, 0f);

        //Away from Home and back: its view is made again and still holds one map, its own
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(0, false);
        assertEquals(1, home.getChildFragmentManager().getFragments().size());
        assertFalse(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SupportMapFragment));
        // The test ends only after Home's progress dialog has closed.
        waitFor(() -> !home.progressDialog.isShowing());
    }

    @Test
    public void twoTapsWithinASecondOpenTheLoginAndOneTapDoesNot() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View masukLogin = main.findViewById(R.id.masukLogin);
        // A single tap followed by 1.1 seconds starts nothing.
        masukLogin.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(shadowOf(main).getNextStartedActivity());
        // Two taps in a row, then the same wait, open LoginActivity.
        masukLogin.performClick();
        masukLogin.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scheduleShowsWhatTheServerHoldsReadOnly() throws Exception {
        // A schedule is posted straight to the server's add script before MainActivity starts, so
        // it becomes the third row.
        server("addJadwal.php", "tema=Adab+Menuntut+Ilmu&pembicara=Ust.+Salim&tanggal=2026-03-01&waktu=20:15&user=1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(main, 1, R.id.recycler_view_jadwal);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.scrollToPosition(2);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        View card = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Adab Menuntut Ilmu", text(card, R.id.title_pertemuan));
        assertEquals("Ust. Salim", text(card, R.id.speaker_pertemuan));
        assertEquals("Tanggal : 2026-03-01", text(card, R.id.tanggal_pertemuan));
        assertEquals("Waktu : 20:15", text(card, R.id.waktu_pertemuan));
        // With no click listener, visitors get no edit menu from the card.
        assertFalse(card.hasOnClickListeners());
    }

    @Test
    public void khotbahListHasNoEditMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(main, 2, R.id.recycler_view_khotbah);
        View card = list.getChildAt(0);
        assertEquals("Keutamaan Sedekah", text(card, R.id.tema_khotbah));
        assertEquals("Ust. Hasan", text(card, R.id.khotib_jumat));
        assertEquals("Tanggal : 2026-02-06", text(card, R.id.tanggal_khotbah));
        assertFalse(card.hasOnClickListeners());
    }

    /**
     * xhdpi fixes the screen density for this test.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void tappingANoteOpensItAndTheReaderSizesAndCopiesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(main, 3, R.id.recycler_view_note);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("Fiqih Shalat", intent.getStringExtra("tema"));
        assertEquals("Ust. Ahmad", intent.getStringExtra("pembicara"));
        assertEquals("2026-02-06", intent.getStringExtra("tanggal"));

        SeeNoteActivity see = Robolectric.buildActivity(SeeNoteActivity.class, intent).setup().get();
        TextView note = see.findViewById(R.id.note);
        assertTrue(note.getText().toString().startsWith("Syarat sah shalat"));
        assertEquals("Fiqih Shalat", text(see.getWindow().getDecorView(), R.id.temaNote));
        float size = note.getTextSize();
        see.findViewById(R.id.plusBtn).performClick();
        // One plus tap raises the text size by 2 and one minus tap undoes it.
        assertEquals(size + 2, note.getTextSize(), 0.01f);
        see.findViewById(R.id.minusBtn).performClick();
        assertEquals(size, note.getTextSize(), 0.01f);
        // Twenty plus taps pass the upper limit, so the reader reports its maximum; the
        // twenty-five minus taps below then pass the lower one.
        for (int i = 0; i < 20; i++) {
            see.findViewById(R.id.plusBtn).performClick();
        }
        assertEquals("Ukuran Text Sudah Batas Maksimal", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 25; i++) {
            see.findViewById(R.id.minusBtn).performClick();
        }
        assertEquals("Ukuran Text Sudah Batas Minimal", ShadowToast.getTextOfLatestToast());

        // Tapping the note copies its whole text to the clipboard.
        note.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(note.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Tersalin ke Clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void financeTableFromTheFetchedFileToastsARowsKeterangan() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The finance tab is opened only once the file has been fetched.
        waitFor(XLS::exists);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(4);
        shadowOf(getMainLooper()).idle();
        TableView<?> table = main.findViewById(R.id.tableKeuangan);
        ListView rows = (ListView) table.getChildAt(1);
        assertEquals(View.VISIBLE, table.getVisibility());
        // Child 0 of the TableView is the header row, and its first column reads Tanggal.
        assertEquals("Tanggal", ((TextView) ((android.view.ViewGroup) table.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(15, rows.getAdapter().getCount());
        rows.performItemClick(null, 3, 3);
        // The row's second cell, index 1, is the toast text.
        assertEquals(((String[]) rows.getAdapter().getItem(3))[1], ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void financeTableWithoutTheFileSaysSo() {
        // With the server stopped, the home download fails and the file never appears.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(4);
        shadowOf(getMainLooper()).idle();
        assertFalse(XLS.exists());
        assertEquals(View.GONE, main.findViewById(R.id.tableKeuangan).getVisibility());
        // The missing-file toast shows as soon as the tab opens; the download-failure and
        // no-connection toasts come later from background tasks, so they are awaited.
        assertTrue(ShadowToast.showedToast("File Excel Belum Tersedia"));
        waitFor(() -> ShadowToast.showedToast("Download Data Keuangan Gagal") && ShadowToast.showedToast("Tidak Ada Koneksi Internet"));
        // The failed download leaves no .part file behind.
        assertFalse(new File(XLS.getPath() + ".part").exists());
    }
}
