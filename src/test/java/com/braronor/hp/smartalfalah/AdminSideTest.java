/*
 * Drives the admin side end to end against the server that ServerCase sets up. Each test logs in,
 * follows the Intents that next returns from screen to screen, and fills forms. It then checks
 * both the toasts and what the server's list scripts return. The helpers chain: login clicks the
 * button, open checks an Intent names the expected class and builds that activity, and fill types
 * into fields and clicks. waitFor is used wherever a list or reply arrives from a background
 * request. The tests rely on the seeded data: admin with id 1 and two rows each of schedules and
 * sermons.
 */
package com.braronor.hp.smartalfalah;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import de.codecrafters.tableview.TableView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AdminSideTest extends ServerCase {

    static LoginActivity login(String user, String pass) {
        // setup takes the activity through create, start and resume, so its fields exist before
        // they are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userAdmin)).setText(user);
        ((EditText) login.findViewById(R.id.passAdmin)).setText(pass);
        // The click only sends the login; callers that need the outcome wait for its toast or take
        // its Intent with next.
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The check fails before the activity is built when the Intent names another screen, which
        // points straight at the wrong navigation.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * texts must alternate a view id, as the decimal string that id gives, and the text for that
     * view, so its length must be even. For example, fill(add, id(R.id.inputTema), "Sirah
     * Nabawiyah") sets one field. The window's root view then goes to clickButton.
     */
    static <T extends Activity> T fill(T activity, String... texts) {
        for (int i = 0; i < texts.length; i += 2) {
            ((EditText) activity.findViewById(Integer.parseInt(texts[i]))).setText(texts[i + 1]);
        }
        clickButton(activity.getWindow().getDecorView());
        return activity;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Logs in as the seed's admin and opens the tab, waiting for its list when it has one. */
    static AdminActivity admin(int tab, int listId) {
        // The login Intent carries user 1 and tipe Admin, so every admin test acts as the ordinary
        // admin, without the Super Admin menu.
        AdminActivity admin = open(AdminActivity.class, next(login("admin", "admin123")));
        ((ViewPager) admin.findViewById(R.id.viewpager)).setCurrentItem(tab);
        // listId 0 means there is no RecyclerView to wait for, as on the finance tab at index 3.
        if (listId != 0) {
            RecyclerView list = admin.findViewById(listId);
            waitFor(() -> list.getChildCount() > 0);
        }
        return admin;
    }

    /** Taps the card and then item `item` of its popup menu (0 update, 1 delete). */
    static void menu(View card, int item) {
        card.performClick();
        // The popup's ListView is searched for inside the latest popup window's content, since the
        // items may sit at any depth.
        ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // performItemClick takes both the position and the id; both are item here, so 0 picks the
        // first entry.
        menu.performItemClick(null, item, item);
    }

    /**
     * Depth-first search that returns the first ListView found, or null when the tree holds none.
     */
    static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void waitToast(String text) {
        // Waits for the latest toast to have exactly this text, so an earlier toast with other
        // words does not end the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String id(int id) {
        return String.valueOf(id);
    }

    @Test
    public void loginOpensAdminOrSuperAdminAndRefusesOtherwise() {
        // This toast is present right after the click, so it is asserted without waiting.
        login("admin", "");
        assertEquals("Mohon Masukkan Password dan Username", ShadowToast.getTextOfLatestToast());

        // Seed accounts: admin gives user id 1 and type Admin, and superadmin gives id 2 and Super
        // Admin.
        Intent admin = next(login("admin", "admin123"));
        assertEquals("Selamat Datang Admin Kajian", ShadowToast.getTextOfLatestToast());
        assertEquals(AdminActivity.class.getName(), admin.getComponent().getClassName());
        assertEquals("1", admin.getStringExtra("user"));
        assertEquals("Admin", admin.getStringExtra("tipe"));

        Intent superAdmin = next(login("superadmin", "super123"));
        assertEquals("2", superAdmin.getStringExtra("user"));
        assertEquals("Super Admin", superAdmin.getStringExtra("tipe"));

        LoginActivity wrong = login("admin", "salah");
        waitToast("Username atau Password Salah");
        // A refused login must start nothing, so the next started activity is null.
        assertNull(shadowOf(wrong).getNextStartedActivity());

        // With the server stopped the login request fails, and the error toast is awaited.
        server.stop();
        login("admin", "admin123");
        waitToast("Tidak Ada Koneksi Internet");
    }

    @Test
    public void scheduleIsAddedEditedAndDeleted() throws Exception {
        AdminActivity admin = admin(0, R.id.recycler_view_jadwal);
        //Made again by the system (as when the phone turns): the tab still lists and adds for the same admin
        admin = Robolectric.buildActivity(AdminActivity.class, admin.getIntent()).setup().recreate().get();
        RecyclerView again = admin.findViewById(R.id.recycler_view_jadwal);
        waitFor(() -> again.getChildCount() > 0);
        ((FloatingActionButton) admin.findViewById(R.id.fab)).performClick();
        // The add form receives the same user and tipe as the admin screen.
        Intent form = next(admin);
        assertEquals("1", form.getStringExtra("user"));
        assertEquals("Admin", form.getStringExtra("tipe"));
        AddJadwalActivity add = open(AddJadwalActivity.class, form);
        fill(add, id(R.id.inputTema), "Sirah Nabawiyah");
        // Only the theme is filled, so the form refuses before posting and the toast is there at
        // once.
        assertEquals("Mohon Masukkan Semua Data Kajian", ShadowToast.getTextOfLatestToast());
        // Fields set earlier keep their text, so this call adds the other three; with the time
        // 25:99 the expected reply is the failure message, and the form stays open.
        fill(add, id(R.id.inputPembicara), "Ust. Salim", id(R.id.inputTanggal), "2026-03-01", id(R.id.inputWaktu), "25:99");
        waitToast("Tambah Jadwal Kajian Gagal");
        assertNull(shadowOf(add).getNextStartedActivity());
        // Only the time changes; the other fields still hold the values above.
        fill(add, id(R.id.inputWaktu), "20:15");
        waitToast("Tambah Jadwal Kajian Sukses");

        // The success path starts AdminActivity again, and that screen is followed here; with two
        // seed rows the new schedule is the third, at position 2.
        admin = open(AdminActivity.class, next(add));
        RecyclerView list = admin.findViewById(R.id.recycler_view_jadwal);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Position 2 may be off screen, so the list is scrolled and the holder awaited before the
        // card is read.
        list.scrollToPosition(2);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        View card = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Sirah Nabawiyah", text(card, R.id.title_pertemuan));
        assertEquals("Waktu : 20:15", text(card, R.id.waktu_pertemuan));

        // Item 0 is update, which opens the edit screen filled from this card's row.
        menu(card, 0);
        EditKajianActivity edit = open(EditKajianActivity.class, next(admin));
        assertEquals("Ust. Salim", text(edit.getWindow().getDecorView(), R.id.inputPembicara));
        // Only the theme is retyped, so the speaker shown above is sent unchanged.
        fill(edit, id(R.id.inputTema), "Sirah Sahabat");
        waitToast("Edit Jadwal Kajian Sukses");
        // The quotes make the match a whole JSON string value, not part of a longer theme.
        assertTrue(server("listJadwalKajian.php", null).contains("\"Sirah Sahabat\""));

        // Item 1 is delete on the same card, and it first asks for confirmation in an AlertDialog.
        menu(card, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("Hapus Jadwal Kajian Sukses");
        // The count falls from 3 to 2 once the delete reply has arrived.
        assertEquals(2, list.getAdapter().getItemCount());
        // No Sirah text remains, so the edited row itself was removed, not only its old theme.
        assertFalse(server("listJadwalKajian.php", null).contains("Sirah"));
    }

    @Test
    public void khotbahIsAddedEditedAndDeleted() throws Exception {
        AdminActivity admin = admin(1, R.id.recycler_view_khotbah);
        ((FloatingActionButton) admin.findViewById(R.id.fab)).performClick();
        AddKhotbahActivity add = open(AddKhotbahActivity.class, next(admin));
        fill(add, id(R.id.inputTemaKhotbah), "Birrul Walidain", id(R.id.inputKhotib), "Ust. Umar");
        // The date is still missing, so the form refuses with its own message.
        assertEquals("Mohon Masukkan Semua Data Khotbah", ShadowToast.getTextOfLatestToast());
        fill(add, id(R.id.inputTanggalKhotbah), "2026-03-06");
        waitToast("Tambah Khotbah Sukses");
        admin = open(AdminActivity.class, next(add));
        ((ViewPager) admin.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView list = admin.findViewById(R.id.recycler_view_khotbah);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        // Child 0 is a seed row whose khotib is Ust. Hasan, as the edit form then shows.
        menu(list.getChildAt(0), 0);
        EditKhotbahActivity edit = open(EditKhotbahActivity.class, next(admin));
        assertEquals("Ust. Hasan", text(edit.getWindow().getDecorView(), R.id.inputKhotib));
        fill(edit, id(R.id.inputTemaKhotbah), "Keutamaan Infaq");
        waitToast("Edit Khotbah Sukses");
        String khotbah = server("listKhotbah.php", null);
        // Both the edited theme and the newly added row must be in the stored list.
        assertTrue(khotbah.contains("\"Keutamaan Infaq\"") && khotbah.contains("\"Birrul Walidain\""));

        // Child 1 is the other seed row, Menjaga Lisan, which the check below expects gone.
        menu(list.getChildAt(1), 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The sermon delete shows the same text as the schedule delete, and that exact text is
        // awaited.
        waitToast("Hapus Jadwal Kajian Sukses");
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(server("listKhotbah.php", null).contains("Menjaga Lisan"));
    }

    @Test
    public void notulensiIsEditedAndAddedToTheChosenKajian() throws Exception {
        AdminActivity admin = admin(2, R.id.recycler_view_note);
        RecyclerView list = admin.findViewById(R.id.recycler_view_note);
        // Tapping a note card opens its editor directly, with no popup menu; the Intent carries
        // note id 1 and the admin's user and tipe.
        list.getChildAt(0).performClick();
        Intent intent = next(admin);
        assertEquals("1", intent.getStringExtra("id"));
        assertEquals("1", intent.getStringExtra("user"));
        assertEquals("Admin", intent.getStringExtra("tipe"));
        EditNoteActivity edit = open(EditNoteActivity.class, intent);
        fill(edit, id(R.id.editNote), "Syarat sah shalat ada lima.");
        waitToast("Edit Notulensi Sukses");
        admin = open(AdminActivity.class, next(edit));
        ((ViewPager) admin.findViewById(R.id.viewpager)).setCurrentItem(2);

        ((FloatingActionButton) admin.findViewById(R.id.fab)).performClick();
        AddNoteActivity add = open(AddNoteActivity.class, next(admin));
        Spinner kajian = add.findViewById(R.id.spinnerKajian);
        // The spinner's choices arrive from a background request; item 1 is the first kajian
        // theme.
        waitFor(() -> kajian.getAdapter() != null);
        assertEquals("Tafsir Surat Al-Fatihah", kajian.getAdapter().getItem(1).toString());
        kajian.setSelection(1);
        // An empty note is refused even with a kajian chosen.
        fill(add, id(R.id.inputNote), "");
        assertEquals("Mohon Pilih Kajian dan Masukkan Notulensi", ShadowToast.getTextOfLatestToast());
        fill(add, id(R.id.inputNote), "Al-Fatihah adalah ummul kitab.");
        waitToast("Tambah Notulensi Sukses");
        // Opening the next AdminActivity checks that the success path led back to the admin
        // screen.
        open(AdminActivity.class, next(add));
        String notes = server("listNotulensiKajian.php", null);
        assertTrue(notes.contains("Syarat sah shalat ada lima."));
        // (?s) lets .* cross line breaks; the pattern needs the new note, user 1 and the chosen
        // theme side by side in one JSON object, in that field order.
        assertTrue(notes.matches("(?s).*Al-Fatihah adalah ummul kitab.\",\"user\":\"1\",\"tema_kajian\":\"Tafsir Surat Al-Fatihah\".*"));
    }

    @Test
    public void financeTabShowsTheTableAndItsButtonFetchesTheFileAgain() throws Exception {
        //No file yet: the button fetches it and the table shows once the download is done
        TableView<?> empty = admin(3, 0).findViewById(R.id.tableFinance);
        // The table stays hidden while the file is missing.
        assertEquals(View.GONE, empty.getVisibility());
        ((FloatingActionButton) ((Activity) empty.getContext()).findViewById(R.id.fab)).performClick();
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // Child 1 of the TableView is its row ListView, and the stub file yields 15 data rows.
        assertEquals(15, ((ListView) empty.getChildAt(1)).getAdapter().getCount());

        // A second admin screen finds the file already there, so its table is filled as it is
        // created.
        AdminActivity admin = admin(3, 0);
        //The button shows by a plain shape, so its word tells what it does on this tab
        assertEquals("Perbarui", ((TextView) admin.findViewById(R.id.fabLabel)).getText().toString());
        TableView<?> table = admin.findViewById(R.id.tableFinance);
        ListView rows = (ListView) table.getChildAt(1);
        assertEquals(15, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        // Tapping a row toasts its second cell, index 1.
        assertEquals(((String[]) rows.getAdapter().getItem(0))[1], ShadowToast.getTextOfLatestToast());

        // The file's time is set a minute back so a fresh download can be told apart from the old
        // file by its later time.
        long before = XLS.lastModified();
        XLS.setLastModified(before - 60000);
        ((FloatingActionButton) admin.findViewById(R.id.fab)).performClick();
        waitFor(() -> XLS.lastModified() > before - 60000);
        // After the refetch the table still holds 15 rows and stays shown.
        assertEquals(15, ((ListView) table.getChildAt(1)).getAdapter().getCount());
        assertEquals(View.VISIBLE, table.getVisibility());
    }
}
