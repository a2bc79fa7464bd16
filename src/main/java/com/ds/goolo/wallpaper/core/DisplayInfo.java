/*
 * Screen width and height in pixels, set by ThemeApp when the application starts.
 */
package com.ds.goolo.wallpaper.core;

public class DisplayInfo {

    public static int screenWidth;
    public static int screenHeight;
}
