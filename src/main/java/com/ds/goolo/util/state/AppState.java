/*
 * Process-wide boolean flags that track wallpaper loading and which wallpaper views are showing,
 * read and written through static accessors. All start false and are reset only when the process
 * restarts.
 */
package com.ds.goolo.util.state;

public class AppState {

    static boolean wallpapersLoaded, wallpaperIntent, fullWallpaperShown, wallpaperFragmentShown;

    public static boolean isWallpapersLoaded() {
        return wallpapersLoaded;
    }

    public static void setWallpapersLoaded(boolean loaded) {
        wallpapersLoaded = loaded;
    }

    public static void setWallpaperIntent(boolean intent) {
        wallpaperIntent = intent;
    }

    public static boolean isWallpaperFragmentShown() {
        return wallpaperFragmentShown;
    }

    public static void setWallpaperFragmentShown(boolean shown) {
        wallpaperFragmentShown = shown;
    }

    public static boolean isFullWallpaperShown() {
        return fullWallpaperShown;
    }

    public static void setFullWallpaperShown(boolean shown) {
        fullWallpaperShown = shown;
    }
}
