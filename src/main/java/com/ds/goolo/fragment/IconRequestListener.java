/*
 * Callbacks the icon request screen needs from its host activity.
 */
package com.ds.goolo.fragment;

public interface IconRequestListener {

    void showIconRequestDialog();

    void onIconRequestReady(StringBuilder bob);
}
