/*
 * Covers the picker's image side. A CursorParser run over a hand-built cursor must deliver only
 * rows whose files exist and group them into folders after an all-pictures folder.
 * MediaStoreImageSource must accept only some image extensions, and MediaFolder must give each
 * item's address from its content URI, else from its file path.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.android.app.media.picker.domain.MediaItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.media.folder.MediaFolder;
import app.media2.MediaStoreImageSource;

/** The picker's device pictures: which files count, how they are grouped, and each folder's cover. */
@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void picturesOnDiskAreDeliveredAndGroupedByFolderAfterAllPhotos() throws Exception {
        File a = picture("DCIM/Camera/a.jpg");
        File b = picture("Pictures/b.png");
        // Lower-case camera, so grouping must match folder names ignoring case.
        File c = picture("DCIM/camera/c.gif");
        // Rows follow the loader's own projection; the second row points at a file that was never
        // created.
        MatrixCursor cursor = new MatrixCursor(MediaLoader.PROJECTION);
        cursor.addRow(new Object[]{"1", a.getPath(), 1, "image/jpeg", 0});
        cursor.addRow(new Object[]{"2", dir.getRoot() + "/gone.jpg", 1, "image/jpeg", 0});
        cursor.addRow(new Object[]{"3", b.getPath(), 1, "image/png", 0});
        cursor.addRow(new Object[]{"4", c.getPath(), 1, "image/gif", 0});

        MediaLoader loader = new MediaLoader(null, new MediaStoreImageSource());
        List<MediaItem> delivered = new ArrayList<>();
        List<MediaFolder> folders = new ArrayList<>();
        loader.registerObserver(new MediaObserver() {
            @Override
            public void onItemLoaded(MediaItem item) {
                delivered.add(item);
            }

            @Override
            public void onFoldersLoaded(ArrayList list) {
                folders.addAll(list);
            }
        });
        // Runs the parser on the test thread; idling the main looper then lets anything it posted
        // to observers run before the checks.
        loader.new CursorParser(cursor).run();
        shadowOf(Looper.getMainLooper()).idle();

        // the row whose file is gone is skipped; the cursor is left open for the loader
        assertEquals(3, delivered.size());
        // Index 1 is the PNG row, so the missing file's row left no gap.
        assertEquals("3", delivered.get(1).mediaId);
        assertEquals(10, delivered.get(2).mediaType);
        assertFalse(cursor.isClosed());
        // "All photos" first, then one folder per parent directory, names matched ignoring case
        assertEquals(3, folders.size());
        assertEquals("All photos", folders.get(0).name);
        assertEquals(3, folders.get(0).items.size());
        assertEquals("Camera", folders.get(1).name);
        // The Camera folder holds a.jpg and c.gif from Camera and camera, named after the first
        // one met.
        assertEquals(2, folders.get(1).items.size());
        assertEquals("Pictures", folders.get(2).name);

        // a cursor that the loader delivers again is read again from its first row
        loader.new CursorParser(cursor).run();
        shadowOf(Looper.getMainLooper()).idle();
        // Three more items arrive, not zero, so each run starts at the cursor's first row whatever
        // position the last run left.
        assertEquals(6, delivered.size());
    }

    @Test
    public void onlyPictureFilesCount() {
        MediaStoreImageSource source = new MediaStoreImageSource();
        // Extension matching ignores case, and webp is not among the accepted types.
        assertTrue(source.isImageFile(new File("PHOTO.PNG")));
        assertTrue(source.isImageFile(new File("a.jpeg")));
        assertFalse(source.isImageFile(new File("a.mp4")));
        assertFalse(source.isImageFile(new File("a.webp")));
        // A null file is refused rather than throwing.
        assertFalse(source.isImageFile(null));
        assertEquals(1, source.toMediaItem(new File("/x/a.jpg")).mediaType);
    }

    @Test
    public void folderCoverIsTheContentUriElseTheFileElseNothing() {
        MediaItem file = new MediaItem();
        file.path = "/x/a.jpg";
        MediaItem stored = new MediaItem();
        stored.uri = Uri.parse("content://media/external/images/media/7");
        java.util.LinkedList<MediaItem> items = new java.util.LinkedList<>();
        items.add(file);
        items.add(stored);
        MediaFolder folder = new MediaFolder("x", items);
        // A path-only item yields a file URI built from its path; a stored item yields its content
        // URI as a string.
        assertEquals("file:///x/a.jpg", folder.getItemUri(0));
        assertEquals("content://media/external/images/media/7", folder.getItemUri(1));
        // An index past the end yields an empty string instead of throwing.
        assertEquals("", folder.getItemUri(2));
    }

    private File picture(String path) throws Exception {
        File f = new File(dir.getRoot(), path);
        f.getParentFile().mkdirs();
        f.createNewFile();
        return f;
    }
}
