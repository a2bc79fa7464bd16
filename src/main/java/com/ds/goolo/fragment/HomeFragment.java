/*
 * Displays one string resource in a plain TextView; subclasses choose the string by assigning the
 * text field in an instance initializer.
 */
package com.ds.goolo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ds.goolo.R;

public class HomeFragment extends Fragment {

    int text = R.string.home_text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        return view;
    }
}
