/*
 * Shows the icon pack as a four-column grid of drawable ids from IconRepository. It loads them
 * through IconCache first, so the list is filled before the adapter takes it as its backing data.
 * A tap returns the chosen icon to the caller only while IconPicker is active; otherwise taps do
 * nothing.
 */
package com.ds.goolo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ds.goolo.fragment.icons.IconCache;
import com.ds.goolo.fragment.icons.IconPicker;
import com.ds.goolo.icons.core.IconRepository;
import com.ds.goolo.icons.core.IconReturner;

public class IconsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IconCache.load(getActivity());
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(4);
        grid.setAdapter(new ArrayAdapter<Integer>(getActivity(), 0, IconRepository.icons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled ImageView when one is passed in. The layout id 0 given to the
                // super constructor is never inflated, because getView is overridden.
                ImageView icon = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                icon.setImageResource(getItem(position));
                return icon;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (IconPicker.active) {
                    IconReturner.returnIcon(getActivity(), IconRepository.icons.get(position));
                }
            }
        });
        return grid;
    }
}
