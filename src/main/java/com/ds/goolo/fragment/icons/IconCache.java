/*
 * Fills IconRepository with drawable ids resolved from the icon_pack name array, once, or again
 * whenever reload is set.
 */
package com.ds.goolo.fragment.icons;

import android.content.Context;

import com.ds.goolo.R;
import com.ds.goolo.icons.core.IconRepository;

import java.util.ArrayList;

public class IconCache {

    public static boolean reload;

    public static void load(Context context) {
        if (IconRepository.icons == null || reload) {
            ArrayList<Integer> icons = new ArrayList<Integer>();
            for (String name : context.getResources().getStringArray(R.array.icon_pack)) {
                // A name with no matching drawable adds id 0 to the list.
                icons.add(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
            }
            IconRepository.icons = icons;
            reload = false;
        }
    }
}
