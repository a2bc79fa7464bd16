/*
 * Plain holder of the layout ids, view ids, items, adapters and string ids that DrawerActivity
 * reads in onCreate.
 */
package com.ds.goolo.fragment.drawer;

import android.widget.ListAdapter;

public class DrawerOptions {

    public int layoutId, drawerLayoutId, leftDrawerId, rightDrawerId;
    public DrawerItem[] leftItems, rightItems;
    public int shadowDrawable, openDescription, closeDescription;
    public ListAdapter leftAdapter, rightAdapter;
}
