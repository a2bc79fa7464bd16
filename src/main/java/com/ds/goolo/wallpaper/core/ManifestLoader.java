/*
 * Downloads a JSON manifest on a worker thread and turns it into wallpaper categories. The top
 * level is an array of arrays, and each inner array is one category of objects with name and url.
 * Any exception is passed to com.a.a.d.a, and the callback is then never called.
 */
package com.ds.goolo.wallpaper.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

public class ManifestLoader {

    public static void load(Context context, final String url, final ManifestLoadCallback callback) {
        new Thread() {
            @Override
            public void run() {
                try {
                    URL base = new URL(url);
                    // The \\A delimiter makes next() return the whole stream as one token.
                    JSONArray json = new JSONArray(new Scanner(base.openStream(), "UTF-8").useDelimiter("\\A").next());
                    ArrayList<WallpaperCategory> categories = new ArrayList<WallpaperCategory>();
                    for (int i = 0; i < json.length(); i++) {
                        WallpaperCategory category = new WallpaperCategory();
                        JSONArray list = json.getJSONArray(i);
                        for (int j = 0; j < list.length(); j++) {
                            JSONObject item = list.getJSONObject(j);
                            Wallpaper wallpaper = new Wallpaper();
                            wallpaper.name = item.getString("name");
                            // Each url is resolved against the manifest address, so with a
                            // manifest under /w/ the url a.png becomes /w/a.png on the same host.
                            wallpaper.url = new URL(base, item.getString("url")).toString();
                            category.wallpapers.add(wallpaper);
                        }
                        categories.add(category);
                    }
                    callback.onLoaded(categories);
                } catch (Exception e) {
                    com.a.a.d.a(e);
                }
            }
        }.start();
    }
}
