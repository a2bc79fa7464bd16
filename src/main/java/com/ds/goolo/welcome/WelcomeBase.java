/*
 * Applies the saved theme, then shows welcome pages in a swipeable pager fed by an adapter; no
 * options menu appears and back closes the screen.
 */
package com.ds.goolo.welcome;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.ds.goolo.R;
import com.ds.goolo.util.ThemePrefs;

public class WelcomeBase extends FragmentActivity {

    WelcomePagerAdapter adapter;
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedState) {
        // Themes 0 and 2 use the light style, 1 and 3 the dark one
        if (ThemePrefs.getTheme(this) == 0) {
            setTheme(R.style.AppTheme_Light);
        }
        if (ThemePrefs.getTheme(this) == 1) {
            setTheme(R.style.AppTheme);
        }
        if (ThemePrefs.getTheme(this) == 2) {
            setTheme(R.style.AppTheme_Light);
        }
        if (ThemePrefs.getTheme(this) == 3) {
            setTheme(R.style.AppTheme);
        }
        // The theme must be set before super.onCreate and setContentView so the layout inflates
        // with that style.
        super.onCreate(savedState);
        setContentView(R.layout.welcome_base);
        adapter = new WelcomePagerAdapter(getSupportFragmentManager(),
                getApplicationContext());
        // This lookup needs setContentView to have run first.
        pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back ends the activity whatever page the pager shows.
        finish();
    }
}
