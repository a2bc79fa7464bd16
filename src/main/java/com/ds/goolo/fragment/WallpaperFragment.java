/*
 * Lists the wallpapers passed in the arguments, each row showing the Wallpaper's toString, and
 * forwards a tap to the host's WallpaperListener.
 */
package com.ds.goolo.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ds.goolo.wallpaper.core.Wallpaper;

import java.util.List;

public class WallpaperFragment extends ListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must hold a serializable List under WallpaperFrag_data, or the lookup or the
        // cast fails.
        setListAdapter(new ArrayAdapter<Wallpaper>(getActivity(), android.R.layout.simple_list_item_1,
                (List<Wallpaper>) getArguments().getSerializable("WallpaperFrag_data")));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ((WallpaperListener) getActivity()).onWallpaperSelected((Wallpaper) l.getItemAtPosition(position));
    }
}
