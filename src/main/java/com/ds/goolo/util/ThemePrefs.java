/*
 * Stores the chosen theme index in the PREFERENCE preferences and applies it: odd indexes select
 * the dark style and dark icons, even ones the light style. applyTheme fills the static icon
 * fields, so they hold values only after it has run for some activity. It must run before
 * setContentView for the style to take effect.
 */
package com.ds.goolo.util;

import android.app.Activity;
import android.content.Context;

import com.ds.goolo.R;

public class ThemePrefs {

    public static int homeIcon, applyIcon, wallpapersIcon, iconsIcon, requestIcon, helpIcon;
    public static int rateIcon, moreIcon, settingsIcon, socialIcon, websiteIcon, donateIcon;

    public static int getTheme(Context context) {
        // Defaults to 0, the light theme, when nothing has been saved.
        return context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getInt("theme", 0);
    }

    public static void setTheme(Context context, int theme) {
        context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putInt("theme", theme).commit();
    }

    public static void applyTheme(Activity activity) {
        // Index 3 gives 3 % 2 == 1, which is dark; index 0 or 2 gives light.
        boolean dark = getTheme(activity) % 2 == 1;
        activity.setTheme(dark ? R.style.AppTheme : R.style.AppTheme_Light);
        homeIcon = dark ? R.drawable.ic_home_dark : R.drawable.ic_home;
        applyIcon = dark ? R.drawable.ic_apply_dark : R.drawable.ic_apply;
        wallpapersIcon = dark ? R.drawable.ic_wallpapers_dark : R.drawable.ic_wallpapers;
        iconsIcon = dark ? R.drawable.ic_icons_dark : R.drawable.ic_icons;
        requestIcon = dark ? R.drawable.ic_request_dark : R.drawable.ic_request;
        helpIcon = dark ? R.drawable.ic_help_dark : R.drawable.ic_help;
        rateIcon = dark ? R.drawable.ic_rate_dark : R.drawable.ic_rate;
        moreIcon = dark ? R.drawable.ic_more_dark : R.drawable.ic_more;
        settingsIcon = dark ? R.drawable.ic_settings_dark : R.drawable.ic_settings;
        socialIcon = dark ? R.drawable.ic_social_dark : R.drawable.ic_social;
        websiteIcon = dark ? R.drawable.ic_website_dark : R.drawable.ic_website;
        donateIcon = dark ? R.drawable.ic_donate_dark : R.drawable.ic_donate;
    }
}
