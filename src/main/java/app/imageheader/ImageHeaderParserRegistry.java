/*
 * Holds a header parser pool, a byte buffer pool, a content resolver and a list of image header
 * parsers, all passed to the constructor and kept in public final fields; loading the class also
 * constructs a NoteAppUtils with argument 0.
 */
package app.imageheader;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

import app.pool.BufferPool;
import app.rewards.NoteAppUtils;

public final class ImageHeaderParserRegistry {
    public final HeaderParserPool pool;
    public final BufferPool arrayPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;

    public ImageHeaderParserRegistry(
            ArrayList arrayList,
            HeaderParserPool helpersParserPool,
            BufferPool byteArrayPool,
            ContentResolver contentResolver) {
        this.pool = helpersParserPool;
        this.arrayPool = byteArrayPool;
        this.contentResolver = contentResolver;
        // The caller's list is stored by reference, so later changes to it show through parsers.
        this.parsers = arrayList;
    }

    static {
        new NoteAppUtils(0);
    }
}
