/*
 * Mirror of Compressor: raw inflate reading compressed bytes from an in-memory buffer through an
 * okio source.
 */
package compression;

import okio.Buffer;
import okio.InflaterSource;

import java.io.Closeable;
import java.util.zip.Inflater;


public final class Decompressor implements Closeable {
    public final Buffer buffer = new Buffer();
    public final Inflater inflater = new Inflater(true);
    /**
     * Relies on declaration order, as buffer and inflater must already be set when this
     * initializer runs.
     */
    public final InflaterSource inflaterSource = new InflaterSource(this.buffer, this.inflater);
    public final boolean noContextTakeover;

    public Decompressor(boolean noContextTakeover) {
        this.noContextTakeover = noContextTakeover;
    }

    @Override
    public final void close() throws java.io.IOException {
        // Closing the source releases the Inflater, so the decompressor cannot be reused
        // afterwards.
        this.inflaterSource.close();
    }
}
