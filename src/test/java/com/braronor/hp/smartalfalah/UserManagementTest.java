/*
 * Drives user management end to end against the seeded stub server. A plain admin gets no user
 * menu, while the super admin gets it and opens both user lists, including after the activity is
 * recreated. The super admin then edits the first admin's name and password, checking each
 * rejected form on the way. Finally the new credentials log in and the old password is refused.
 * The form and login helpers come from AdminSideTest, and every wait goes through
 * ServerCase.waitFor, which idles the main looper until the server's reply shows.
 */
package com.braronor.hp.smartalfalah;

import static com.braronor.hp.smartalfalah.AdminSideTest.fill;
import static com.braronor.hp.smartalfalah.AdminSideTest.id;
import static com.braronor.hp.smartalfalah.AdminSideTest.login;
import static com.braronor.hp.smartalfalah.AdminSideTest.open;
import static com.braronor.hp.smartalfalah.AdminSideTest.text;
import static com.braronor.hp.smartalfalah.AdminSideTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UserManagementTest extends ServerCase {

    /**
     * Selects the tab before looking up listId, then blocks until that list shows at least one
     * row; waitFor throws an AssertionError after ten seconds if none appears.
     */
    static RecyclerView users(UserUpdateActivity update, int tab, int listId) {
        ((ViewPager) update.findViewById(R.id.viewpager)).setCurrentItem(tab);
        RecyclerView list = update.findViewById(listId);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void superAdminEditsAnAdminWhoThenLogsInWithTheNewPassword() {
        AdminActivity admin = open(AdminActivity.class, next(login("admin", "admin123")));
        MenuBuilder menu = new MenuBuilder(admin);
        admin.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.userMenu));

        AdminActivity superAdmin = open(AdminActivity.class, next(login("superadmin", "super123")));
        // The same menu object is filled again, now for the super admin, so the item must be
        // present here with its title.
        superAdmin.onCreateOptionsMenu(menu);
        assertEquals("Kelola User", menu.findItem(R.id.userMenu).getTitle());
        shadowOf(superAdmin).clickMenuItem(R.id.userMenu);
        Intent kelola = next(superAdmin);
        assertEquals(UserUpdateActivity.class.getName(), kelola.getComponent().getClassName());
        //Made again by the system (as when the phone turns): both lists still load for the same super admin
        UserUpdateActivity update = Robolectric.buildActivity(UserUpdateActivity.class, kelola).setup().recreate().get();
        // Tab 1 holds the super admin list and tab 0 the admin list; each check reads the username
        // field of the list's first row.
        assertEquals("superadmin", text(users(update, 1, R.id.recycler_view_sadmin).getChildAt(0), R.id.username_user));
        RecyclerView admins = users(update, 0, R.id.recycler_view_admin);
        assertEquals("admin", text(admins.getChildAt(0), R.id.username_user));

        admins.getChildAt(0).performClick();
        Intent intent = next(update);
        // id is the clicked admin's id (1), while user and tipe describe the logged-in super admin
        // (2); the later login of the renamed account yields user 1, which matches this.
        assertEquals("1", intent.getStringExtra("id"));
        assertEquals("2", intent.getStringExtra("user"));
        assertEquals("Super Admin", intent.getStringExtra("tipe"));
        EditUserActivity edit = open(EditUserActivity.class, intent);
        assertEquals("admin", text(edit.getWindow().getDecorView(), R.id.inputUserE));
        // Changing only the name, with the password fields still empty, is refused; clearing the
        // name is refused the same way.
        fill(edit, id(R.id.inputUserE), "bendahara");
        assertEquals("Tolong Masukkan Semua Entry Data", ShadowToast.getTextOfLatestToast());
        fill(edit, id(R.id.inputUserE), "");
        assertEquals("Tolong Masukkan Semua Entry Data", ShadowToast.getTextOfLatestToast());
        fill(edit, id(R.id.inputUserE), "bendahara", id(R.id.inputPassE), "rahasia", id(R.id.inputConPassE), "lain");
        assertEquals("Password Harus Sama Dengan Konfirmasi Password", ShadowToast.getTextOfLatestToast());
        // A confirmation that differs from the password by one letter still fails, so the
        // comparison is exact.
        fill(edit, id(R.id.inputConPassE), "rahasib");
        assertEquals("Password Harus Sama Dengan Konfirmasi Password", ShadowToast.getTextOfLatestToast());
        fill(edit, id(R.id.inputConPassE), "rahasia");
        // Success is signalled by this exact text, which the server's editUser.php returns for a
        // user edit.
        waitToast("Edit Notulensi Sukses");
        open(UserUpdateActivity.class, next(edit));

        // The new name and password log in as the same user id with type Admin, and the old
        // password is then rejected.
        Intent bendahara = next(login("bendahara", "rahasia"));
        assertEquals("1", bendahara.getStringExtra("user"));
        assertEquals("Admin", bendahara.getStringExtra("tipe"));
        login("bendahara", "admin123");
        waitToast("Username atau Password Salah");
    }
}
