/*
 * Callbacks the wallpaper screens need from their host activity: selection, list display and the
 * crop hand-off.
 */
package com.ds.goolo.fragment;

import com.ds.goolo.wallpaper.core.Wallpaper;

import java.util.List;

public interface WallpaperListener {

    void onWallpaperSelected(Wallpaper wallpaper);

    void showWallpapers();

    void showCropDialog();

    void onCropReady(List list);
}
