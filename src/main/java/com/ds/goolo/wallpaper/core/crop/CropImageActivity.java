/*
 * Crops the image at the intent's data Uri to a centred aspect_x:aspect_y region, shrinks it to
 * fit within max_x by max_y, writes it as a PNG to the output Uri and sets it as the wallpaper.
 * All of this runs in onCreate, which always finishes the activity; RESULT_OK is set only when no
 * IOException occurs.
 */
package com.ds.goolo.wallpaper.core.crop;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int aspectX = intent.getIntExtra("aspect_x", 1);
        int aspectY = intent.getIntExtra("aspect_y", 1);
        try {
            Bitmap source = BitmapFactory.decodeStream(getContentResolver().openInputStream(intent.getData()));
            int width = source.getWidth();
            int height = source.getHeight();
            // Keeps the whole of the side that is relatively shorter. For example, a 1000x500
            // source at 1:1 gives 1000 > 500, so width becomes 500 and the crop starts at x = 250.
            if (width * aspectY > height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            // The scale is capped at 1, so small crops are never enlarged; a missing max extra
            // defaults to the crop size, which gives a ratio of 1.
            float scale = Math.min(1f, Math.min((float) intent.getIntExtra("max_x", width) / width,
                    (float) intent.getIntExtra("max_y", height) / height));
            cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
            OutputStream out = getContentResolver().openOutputStream((Uri) intent.getParcelableExtra("output"));
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            WallpaperManager.getInstance(this).setBitmap(cropped);
            setResult(RESULT_OK);
        } catch (IOException e) {
            com.a.a.d.a(e);
        }
        finish();
    }
}
