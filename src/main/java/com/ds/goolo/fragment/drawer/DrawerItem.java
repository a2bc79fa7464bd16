/*
 * Base drawer row holding an id, a label and an icon; adapters display it by its label.
 */
package com.ds.goolo.fragment.drawer;

import android.graphics.drawable.Drawable;

public class DrawerItem {

    public int id;
    public String label;
    public Drawable icon;

    @Override
    public String toString() {
        return label;
    }
}
