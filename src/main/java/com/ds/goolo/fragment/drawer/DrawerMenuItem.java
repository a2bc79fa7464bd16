/*
 * A clickable drawer row whose icon is loaded from a drawable resource through the given context
 * when it is created.
 */
package com.ds.goolo.fragment.drawer;

import android.content.Context;

public class DrawerMenuItem extends DrawerItem {

    public static DrawerMenuItem create(int id, String label, int icon, Context context) {
        DrawerMenuItem item = new DrawerMenuItem();
        item.id = id;
        item.label = label;
        item.icon = context.getDrawable(icon);
        return item;
    }
}
