/*
 * Shows one wallpaper at full size and offers Save and Set. Every path goes through download,
 * which copies the wallpaper URL into a file on a worker thread and then runs a follow-up on the
 * UI thread. Viewing caches name.png in the cache directory; Save writes name.png to external
 * Pictures files; Set writes wallpaper.png, reports progress and starts the host's crop flow. The
 * host must implement both WallpaperActionListener and WallpaperListener.
 */
package com.ds.goolo.fragment;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ds.goolo.util.state.AppState;
import com.ds.goolo.wallpaper.core.Wallpaper;
import com.ds.goolo.wallpaper.core.WallpaperActionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

public class WallpaperFullFragment extends Fragment {

    Wallpaper wallpaper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set first, so code reading AppState sees the full view as shown.
        AppState.setFullWallpaperShown(true);
        setHasOptionsMenu(true);
        wallpaper = (Wallpaper) getArguments().getSerializable("wallpaper_fragment_data");
        final ImageView image = new ImageView(getActivity());
        // The preview downloads again each time the view is created, overwriting the cached file.
        final File file = new File(getActivity().getCacheDir(), wallpaper.name + ".png");
        download(file, null, new Runnable() {
            @Override
            public void run() {
                image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            }
        });
        return image;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(0, 1, 0, "Save");
        menu.add(0, 2, 0, "Set");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item id 2 is Set; any other id, including 1 for Save, takes the save path.
        final boolean set = item.getItemId() == 2;
        final FragmentActivity activity = getActivity();
        final WallpaperActionListener listener = (WallpaperActionListener) activity;
        final File file = set ? new File(activity.getCacheDir(), "wallpaper.png")
                : new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), wallpaper.name + ".png");
        if (set) {
            listener.onDownloadStarted();
        } else {
            listener.onWallpaperSaveStarted();
        }
        download(file, set ? listener : null, new Runnable() {
            @Override
            public void run() {
                if (!set) {
                    listener.onWallpaperSaved(file);
                    return;
                }
                listener.onDownloadFinished();
                WallpaperListener wallpaperListener = (WallpaperListener) activity;
                wallpaperListener.showCropDialog();
                // Forces the crop dialog transaction to run now, so the dialog exists before
                // onCropReady is called.
                activity.getSupportFragmentManager().executePendingTransactions();
                wallpaperListener.onCropReady(Arrays.asList(Uri.fromFile(file),
                        Uri.fromFile(new File(activity.getCacheDir(), "cropped.png"))));
            }
        });
        return true;
    }

    void download(final File file, final WallpaperActionListener progress, final Runnable then) {
        // Captured before the thread starts, because getActivity returns null once the fragment
        // detaches.
        final FragmentActivity activity = getActivity();
        new Thread() {
            @Override
            public void run() {
                try {
                    URLConnection connection = new URL(wallpaper.url).openConnection();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    // Progress reports cumulative bytes against getContentLength, which is -1 when
                    // no length is sent; for example, after two full buffers it reports 16384 of
                    // -1.
                    int done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (progress != null) {
                            progress.onDownloadProgress(done, connection.getContentLength());
                        }
                    }
                    out.close();
                    in.close();
                } catch (IOException e) {
                    com.a.a.d.a(e);
                }
                // Runs even after an IOException, so the follow-up may decode a partial or missing
                // file.
                activity.runOnUiThread(then);
            }
        }.start();
    }
}
