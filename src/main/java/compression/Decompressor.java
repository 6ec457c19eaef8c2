package compression;

import buffers.BufferSource;
import buffers.InflaterSource;

import java.io.Closeable;
import java.util.zip.Inflater;

import app.svga.CollectionUtils;

public final class Decompressor implements Closeable {
    public final BufferSource buffer = new BufferSource();
    /**
     * Raw inflate: expects no zlib header or trailer around the data.
     */
    public final Inflater inflater = new Inflater(true);
    /**
     * Relies on field order: buffer and inflater are initialized above, before this line runs.
     */
    public final InflaterSource inflaterSource = new InflaterSource(CollectionUtils.source(this.buffer), this.inflater);
    public final boolean nowrap;

    public Decompressor(boolean nowrap) {
        this.nowrap = nowrap;
    }

    @Override
    public final void close() {
        this.inflaterSource.close();
    }
}
