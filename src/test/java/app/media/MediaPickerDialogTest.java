/*
 * Opens the picker dialog through a granted photo permission, fills its gallery with a 15 MiB
 * video and a small picture, and clicks each in turn. The video must start nothing and leave the
 * dialog up; the picture must start the cropper for a result and close the dialog.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.app.media.picker.domain.MediaItem;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

import profileedit.PendingPhoto;
import profileedit.PhotoPermissionCallback;

/** The avatar picker: a video of 15 MB or more is refused; a picture goes to the square cropper. */
@RunWith(RobolectricTestRunner.class)
public class MediaPickerDialogTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void bigVideoIsRefusedAndAPictureOpensTheSquareCropper() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // AppCompat views in the dialog need an AppCompat theme on the activity.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        new PhotoPermissionCallback(new PendingPhoto(), activity).onResult(true);
        MediaPickerDialog dialog = (MediaPickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Exactly 15 MiB, so the refusal is checked at its boundary; setLength in item gives the
        // file that size without writing data.
        MediaItem video = item(dir.newFile("big.mp4"), 3, 15L * 1024 * 1024);
        MediaItem picture = item(dir.newFile("a.jpg"), 1, 10);
        dialog.galleryAdapter.addItems(Arrays.asList(video, picture));
        // RecyclerView creates view holders only after measure and layout, so the gallery gets a
        // 1080 by 1920 pass before findViewHolderForAdapterPosition is used.
        dialog.galleryView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        dialog.galleryView.layout(0, 0, 1080, 1920);
        ShadowActivity shadow = shadowOf(activity);

        dialog.galleryView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling lets any posted work run before checking that no activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadow.getNextStartedActivityForResult());
        assertTrue(dialog.isShowing());

        dialog.galleryView.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // 203 is the request code the cropper's result comes back under.
        assertEquals(203, crop.requestCode);
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The cropper's options and source image travel in a bundle nested in the intent extras.
        Bundle extras = crop.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        CropImageOptions options = extras.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        assertTrue(options.z);
        assertEquals(1, options.A);
        assertEquals(1, options.B);
        assertTrue(extras.getParcelable("CROP_IMAGE_EXTRA_SOURCE").toString().endsWith("a.jpg"));
        // Choosing a picture closes the picker once the cropper is started.
        assertFalse(dialog.isShowing());
    }

    /**
     * Builds a gallery item backed by a real file of the given size, so size checks read a real
     * length.
     */
    private static MediaItem item(File file, int type, long size) throws Exception {
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(size);
        }
        MediaItem item = new MediaItem();
        item.path = file.getPath();
        item.mediaType = type;
        item.itemType = 1;
        return item;
    }
}
