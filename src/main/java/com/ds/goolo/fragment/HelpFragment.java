/*
 * Shows the help string by swapping HomeFragment's text resource before the view is built.
 */
package com.ds.goolo.fragment;

import com.ds.goolo.R;

public class HelpFragment extends HomeFragment {
    {
        text = R.string.help_text;
    }
}
