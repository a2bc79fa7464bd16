/*
 * Reuses the settings list with the launcher names, and on a tap sends that row's apply-theme
 * intent carrying this package name.
 */
package com.ds.goolo.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.ds.goolo.R;

public class LauncherFragment extends SettingsFragment {
    {
        items = R.array.launchers;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        String theme = getActivity().getPackageName();
        // Position 0 builds the SET_THEME intent; every other position builds the targeted
        // APPLY_ICON_THEME intent, so any rows after the second also take that branch.
        Intent apply = position == 0
                ? new Intent("org.adw.launcher.SET_THEME").putExtra("org.adw.launcher.theme.NAME", theme)
                : new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME").setPackage("com.teslacoilsw.launcher")
                .putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO")
                .putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", theme);
        try {
            startActivity(apply);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), l.getItemAtPosition(position) + " is not installed!",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
