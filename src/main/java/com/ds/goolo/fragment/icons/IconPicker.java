/*
 * Global flag that tells the icons grid a tap should return an icon.
 */
package com.ds.goolo.fragment.icons;

public class IconPicker {

    public static boolean active;

    public static void start() {
        active = true;
    }
}
