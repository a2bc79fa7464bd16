/*
 * A serializable holder for a list of wallpapers that starts empty, never null.
 */
package com.ds.goolo.wallpaper.core;

import java.io.Serializable;
import java.util.ArrayList;

public class WallpaperCategory implements Serializable {

    public ArrayList<Wallpaper> wallpapers = new ArrayList<Wallpaper>();
}
