/*
 * A drawer row that has only a label; its id stays 0 and it has no icon.
 */
package com.ds.goolo.fragment.drawer;

public class DrawerHeader extends DrawerItem {

    public static DrawerHeader create(String label) {
        DrawerHeader header = new DrawerHeader();
        header.label = label;
        return header;
    }
}
