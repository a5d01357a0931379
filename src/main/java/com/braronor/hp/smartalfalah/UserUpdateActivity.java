/*
 * Shows two tabs, one for admin users and one for super admin users, in a portrait-locked
 * ViewPager through MainActivity.TabAdapter. The viewer's name and type come from the launching
 * intent's extras and are passed to both fragments, so this screen must be started with them.
 */
package com.braronor.hp.smartalfalah;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

public class UserUpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_user_update);
        // getExtras gives null when the intent has no extras, and the next line would then throw
        // NullPointerException.
        Bundle extras = getIntent().getExtras();
        String mUser = extras.getString("user");
        String mTipe = extras.getString("tipe");

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The two titles line up by index with the two fragments, so adding a tab means extending
        // both lists.
        viewPager.setAdapter(new MainActivity.TabAdapter(getSupportFragmentManager(),
                new String[]{"Admin", "Super Admin"},
                new UserAdminFragment(false, mUser, mTipe), new UserSAdminFragment(mUser, mTipe)));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
