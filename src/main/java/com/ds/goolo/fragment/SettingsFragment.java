/*
 * Lists the entries of a string array; subclasses swap the array in an initializer and override
 * the click. Here a tap stores the row index as the theme and recreates the activity so the new
 * theme applies.
 */
package com.ds.goolo.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ds.goolo.R;
import com.ds.goolo.util.ThemePrefs;

public class SettingsFragment extends ListFragment {

    int items = R.array.theme_names;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(ArrayAdapter.createFromResource(getActivity(), items, android.R.layout.simple_list_item_1));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ThemePrefs.setTheme(getActivity(), position);
        getActivity().recreate();
    }
}
