/*
 * Sets up the launcher screen as a ViewPager with two pages. Position 0 builds a SongListFragment
 * and any other position a FavouriteFragment, and string resources give the titles. The pager
 * adapter is the only link between the activity and those fragments.
 */
package com.renvanex.infinite.punjabisongs.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.renvanex.infinite.punjabisongs.R;
import com.renvanex.infinite.punjabisongs.fragments.FavouriteFragment;
import com.renvanex.infinite.punjabisongs.fragments.SongListFragment;

/**
 * The launcher: the song list and the favourites as two titled pages.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new SongListFragment() : new FavouriteFragment();
            }

            @Override
            public int getCount() {
                // getCount must agree with getItem and getPageTitle, which only tell position 0
                // apart from the rest; a higher count would add more favourites pages.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.title_songs : R.string.title_favourites);
            }
        });
    }
}
