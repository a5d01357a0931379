/*
 * Shows the admin screen. It reads the user id and account type from the starting Intent and
 * builds a four-page pager whose list fragments share one floating button and one progress dialog.
 * It relabels that button as pages turn. The same user and type go to every list fragment and, for
 * a Super Admin only, to the user screen through the options menu.
 */
package com.braronor.hp.smartalfalah;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class AdminActivity extends AppCompatActivity {
    String mUser;
    String mTipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_admin);
        // getExtras is read without a null check, so this screen must be started with the user and
        // tipe extras, as FormActivity's return Intent supplies them.
        Bundle extras = getIntent().getExtras();
        mUser = extras.getString("user");
        mTipe = extras.getString("tipe");
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // One dialog is handed to both the Khotbah and Notulensi tabs, so their loading shows on
        // the same widget.
        ProgressDialog dialog = new ProgressDialog(this);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        //All four tabs stay made, so a tab's list is there when it becomes visible
        viewPager.setOffscreenPageLimit(3);
        // The four titles are listed in the order of the four fragments, so the Keuangan page sits
        // at position 3, the index the label listener tests.
        viewPager.setAdapter(new MainActivity.TabAdapter(getSupportFragmentManager(),
                new String[]{"Jadwal", "Khotbah", "Notulensi", "Keuangan"},
                new ListJadwalFragment(fab, mUser, mTipe, false),
                new ListKhotbahFragment(fab, mUser, mTipe, dialog, this, false),
                new ListNotulensiFragment(fab, mUser, mTipe, dialog, false),
                new FinanceFragment(fab, false)));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        //The FAB's word: the three lists add, the finance tab fetches the sheet again
        final TextView fabLabel = (TextView) findViewById(R.id.fabLabel);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For example, turning to page 3 sets Perbarui, and turning back to 0, 1 or 2 sets
                // Tambah; before any page change the label keeps the layout's text.
                fabLabel.setText(position == 3 ? "Perbarui" : "Tambah");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only a Super Admin gets items; any other type, null included, fails the equals call on
        // the literal, and the bar stays empty.
        if ("Super Admin".equals(mTipe)) {
            getMenuInflater().inflate(R.menu.admin_menu, menu);
        }
        // Returning true still lets the menu be shown even when nothing was inflated.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The same user and type are passed on so the user screen acts for whoever opened it; any
        // other item goes to the default handling.
        if (item.getItemId() == R.id.userMenu) {
            Intent intent = new Intent(this, UserUpdateActivity.class);
            intent.putExtra("user", mUser);
            intent.putExtra("tipe", mTipe);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
