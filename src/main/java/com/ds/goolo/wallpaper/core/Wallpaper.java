/*
 * A serializable wallpaper entry whose string form is just its name.
 */
package com.ds.goolo.wallpaper.core;

import java.io.Serializable;

public class Wallpaper implements Serializable {

    public String name;
    public String url;

    @Override
    public String toString() {
        return name;
    }
}
