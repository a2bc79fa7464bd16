/*
 * Supplies the welcome pager's pages: a new HomeFragment at position 0 and a new HelpFragment at
 * any other position.
 */
package com.ds.goolo.welcome;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ds.goolo.fragment.HelpFragment;
import com.ds.goolo.fragment.HomeFragment;

public class WelcomePagerAdapter extends FragmentPagerAdapter {

    public WelcomePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new HomeFragment() : new HelpFragment();
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two kinds of fragment that getItem returns.
        return 2;
    }
}
