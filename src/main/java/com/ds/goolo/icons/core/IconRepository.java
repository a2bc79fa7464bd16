/*
 * Process-wide list of icon drawable ids; it stays null until IconCache loads it.
 */
package com.ds.goolo.icons.core;

import java.util.ArrayList;

public class IconRepository {

    public static ArrayList<Integer> icons;
}
