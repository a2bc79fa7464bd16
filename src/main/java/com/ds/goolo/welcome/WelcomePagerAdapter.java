package com.ds.goolo.welcome;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ds.goolo.R;
import com.ds.goolo.fragment.HomeFragment;

public class WelcomePagerAdapter extends FragmentPagerAdapter {

    String[] pages;

    public WelcomePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        pages = context.getResources().getStringArray(R.array.welcome_pages);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment page = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("text", pages[position]);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
