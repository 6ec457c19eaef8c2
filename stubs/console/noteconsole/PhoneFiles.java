/*
 * The start command's storage (see ConsoleSession): a content provider over files of this
 * machine. Under the authority "files" it answers the system file picker's Uris
 * (content://noteconsole.files/<path>: the file's name, size and bytes); under "media" it is the
 * media store: its Files table lists the image files under -Dconsole.pictures (newest first, with
 * the columns a picker reads), and an image's Uri gives its bytes.
 */
package noteconsole;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class PhoneFiles extends ContentProvider {
    public static final String FILES = "noteconsole.files";

    public static Uri uriOf(File file) {
        return new Uri.Builder().scheme("content").authority(FILES).path(file.getAbsolutePath()).build();
    }

    /** The pictures of -Dconsole.pictures, newest first; a picture's id is its place plus one. */
    private static List<File> pictures() {
        String folder = System.getProperty("console.pictures", "");
        if (folder.isEmpty()) return Collections.emptyList();
        try (Stream<java.nio.file.Path> walk = Files.walk(new File(folder).toPath())) {
            return walk.map(java.nio.file.Path::toFile)
                    .filter(f -> f.isFile() && f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif|webp|bmp)"))
                    .sorted(Comparator.comparingLong(File::lastModified).reversed()).collect(Collectors.toList());
        } catch (IOException e) {
            return Collections.emptyList();
        }
    }

    /** The files a Uri names: a picked file, a picture by id, or all pictures. */
    private static List<File> files(Uri uri) {
        if (FILES.equals(uri.getAuthority())) return Collections.singletonList(new File(uri.getPath()));
        List<File> pictures = pictures();
        String last = uri.getLastPathSegment();
        if (last == null || !last.matches("\\d+")) return pictures;
        int id = Integer.parseInt(last);
        return id >= 1 && id <= pictures.size() ? pictures.subList(id - 1, id) : Collections.emptyList();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection
                : new String[] {"_id", "_data", "_display_name", "_size", "mime_type"});
        List<File> all = pictures();
        for (File file : files(uri)) {
            cursor.newRow().add("_id", all.indexOf(file) + 1).add("_data", file.getPath()).add("_display_name", file.getName())
                    .add("_size", file.length()).add("mime_type", type(file)).add("media_type", 1)
                    .add("date_added", file.lastModified() / 1000).add("duration", 0);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<File> files = files(uri);
        if (files.size() != 1) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(files.get(0), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        List<File> files = files(uri);
        return files.size() == 1 ? type(files.get(0)) : null;
    }

    private static String type(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
