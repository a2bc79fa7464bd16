/*
 * Lists every launcher-visible app with a checkbox, and from a Send menu item packs the checked
 * apps' icons and component names into one zip file. List rows match the apps list one to one, so
 * a checked index maps straight back to its ResolveInfo. The work runs on a background thread. The
 * host activity must implement IconRequestListener: it is told to show progress first and receives
 * the request text on the UI thread afterwards.
 */
package com.ds.goolo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class IconRequestFragment extends ListFragment {

    /**
     * Static and reassigned on every onCreate, so it holds the directory set by the most recently
     * created instance.
     */
    public static String outputDir;
    List<ResolveInfo> apps;
    PackageManager pm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        outputDir = getActivity().getExternalFilesDir(null) + "/IconRequest";
        pm = getActivity().getPackageManager();
        // Only launcher entries are queried (ACTION_MAIN with CATEGORY_LAUNCHER), so an app with
        // two launcher activities appears twice.
        apps = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        List<CharSequence> labels = new ArrayList<CharSequence>();
        for (ResolveInfo app : apps) {
            labels.add(app.loadLabel(pm));
        }
        setListAdapter(new ArrayAdapter<CharSequence>(getActivity(),
                android.R.layout.simple_list_item_multiple_choice, labels));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set here because the list view exists only once the view is created; multiple choice
        // lets isItemChecked report each row.
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add("Send");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final List<ResolveInfo> picked = new ArrayList<ResolveInfo>();
        for (int i = 0; i < apps.size(); i++) {
            if (getListView().isItemChecked(i)) {
                picked.add(apps.get(i));
            }
        }
        // With nothing checked, a toast is shown and true is returned, so no dialog or thread
        // starts.
        if (picked.isEmpty()) {
            Toast.makeText(getActivity(), "Pick the apps that need icons first", Toast.LENGTH_SHORT).show();
            return true;
        }
        final Activity activity = getActivity();
        final IconRequestListener listener = (IconRequestListener) activity;
        listener.showIconRequestDialog();
        new Thread() {
            @Override
            public void run() {
                final StringBuilder bob = new StringBuilder();
                try {
                    new File(outputDir).mkdirs();
                    // The file name joins the device code name and the Android release, so a
                    // device foo on release 4.4 writes foo-4.4.zip and replaces any earlier
                    // request from the same build.
                    ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(
                            outputDir + "/" + Build.DEVICE + "-" + Build.VERSION.RELEASE + ".zip"));
                    for (ResolveInfo app : picked) {
                        bob.append(app.loadLabel(pm)).append(": ").append(app.activityInfo.packageName)
                                .append('/').append(app.activityInfo.name).append('\n');
                        // Each icon is drawn at 192 by 192 pixels whatever its intrinsic size,
                        // then written as PNG straight into the current zip entry.
                        Bitmap bitmap = Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888);
                        Drawable icon = app.loadIcon(pm);
                        icon.setBounds(0, 0, 192, 192);
                        icon.draw(new Canvas(bitmap));
                        zip.putNextEntry(new ZipEntry(app.activityInfo.name + ".png"));
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, zip);
                    }
                    // The text listing is written last, after all icons, with one line per app in
                    // the form label: package/activity.
                    zip.putNextEntry(new ZipEntry("request.txt"));
                    zip.write(bob.toString().getBytes());
                    zip.close();
                } catch (IOException e) {
                    com.a.a.d.a(e);
                }
                // Runs whether or not an IOException occurred, so the listener gets whatever text
                // was built, which may be partial or empty.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onIconRequestReady(bob);
                    }
                });
            }
        }.start();
        return true;
    }
}
