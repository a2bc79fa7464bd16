package com.ds.goolo.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class LauncherFragment extends ListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                new String[]{"ADW Launcher", "Nova Launcher"}));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        String theme = getActivity().getPackageName();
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
