/*
 * Builds the home screen locked to portrait: a ViewPager holds five fragments as pages, and a
 * TabLayout takes its tab labels from the pager's page titles. TabAdapter pairs a title array with
 * a fragment array by index, so any caller decides both the order and the number of tabs.
 */
package com.braronor.hp.smartalfalah;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Titles and fragments are matched by position, so the five names must stay in the same
        // order as the five fragments.
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(),
                new String[]{"Home", "Jadwal", "Khotbah", "Notulensi", "Keuangan"},
                new HomeFragment(), new JadwalFragment(), new KhotbahFragment(), new NoteFragment(), new MoneyFragment()));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    //Tabs of fragments, shared with AdminActivity and UserUpdateActivity
    static class TabAdapter extends FragmentPagerAdapter {
        /**
         * getCount follows fragments, so titles needs at least as many entries. A shorter array
         * makes getPageTitle throw ArrayIndexOutOfBoundsException.
         */
        private final String[] titles;
        private final Fragment[] fragments;

        TabAdapter(FragmentManager fm, String[] titles, Fragment... fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance each time. FragmentPagerAdapter asks for an item only when
            // its fragment manager holds no fragment for that position yet.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
