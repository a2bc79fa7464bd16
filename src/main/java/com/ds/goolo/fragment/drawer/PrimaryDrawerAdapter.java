/*
 * Shows drawer items in the activated single-line layout with each item's icon on the left. Only
 * DrawerMenuItem rows are enabled, so header rows cannot be tapped or selected.
 */
package com.ds.goolo.fragment.drawer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class PrimaryDrawerAdapter extends ArrayAdapter<DrawerItem> {

    public PrimaryDrawerAdapter(Context context, DrawerItem[] items) {
        super(context, android.R.layout.simple_list_item_activated_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        // A null icon clears any drawable left on a recycled row.
        row.setCompoundDrawablesWithIntrinsicBounds(getItem(position).icon, null, null, null);
        return row;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position) instanceof DrawerMenuItem;
    }
}
