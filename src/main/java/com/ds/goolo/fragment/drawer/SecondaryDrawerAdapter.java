/*
 * Same rendering and enabling rules as the primary adapter, under a separate type.
 */
package com.ds.goolo.fragment.drawer;

import android.content.Context;

public class SecondaryDrawerAdapter extends PrimaryDrawerAdapter {

    public SecondaryDrawerAdapter(Context context, DrawerItem[] items) {
        super(context, items);
    }
}
