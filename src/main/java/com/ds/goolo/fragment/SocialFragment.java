/*
 * Lists link strings from a resource array and opens the tapped one with a view intent, using the
 * row text as the URI.
 */
package com.ds.goolo.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.ds.goolo.R;

public class SocialFragment extends SettingsFragment {
    {
        items = R.array.social_links;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(l.getItemAtPosition(position).toString())));
    }
}
