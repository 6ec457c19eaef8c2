// Stand-in for the image cropper's screen (Android-Image-Cropper, com.theartofdev.edmodo.cropper, not
// served). It has no crop gesture: it crops the source picture (CROP_IMAGE_EXTRA_SOURCE) to the
// centre at the fixed aspect ratio of its options, saves it as a JPEG in the cache and returns
// RESULT_OK with that file's Uri as the result data; RESULT_CANCELED when the picture can't be read.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = bundle == null ? null : (Uri) bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        CropImageOptions options = bundle == null ? null : (CropImageOptions) bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        if (options == null) {
            options = new CropImageOptions();
        }
        Uri result = null;
        if (source != null) {
            try (InputStream in = getContentResolver().openInputStream(source)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    if (options.z) {
                        width = Math.min(width, height * options.A / options.B);
                        height = Math.min(bitmap.getHeight(), width * options.B / options.A);
                    }
                    Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
                    File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
                    try (OutputStream out = new FileOutputStream(file)) {
                        cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    result = Uri.fromFile(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setResult(result == null ? RESULT_CANCELED : RESULT_OK, result == null ? null : new Intent().setData(result));
        finish();
    }
}
