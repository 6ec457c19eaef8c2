/*
 * Sets up raw deflate compression that writes its output into an in-memory buffer through an okio
 * sink. The noContextTakeover flag is only stored here.
 */
package compression;

import okio.Buffer;
import okio.DeflaterSink;

import java.io.Closeable;
import java.util.zip.Deflater;

public final class Compressor implements Closeable {
    public final Deflater deflater;
    public final boolean noContextTakeover;
    public final Buffer buffer;
    public final DeflaterSink deflaterSink;

    public Compressor(boolean noContextTakeover) {
        this.noContextTakeover = noContextTakeover;
        this.buffer = new Buffer();
        // Default compression level and raw deflate output, with no zlib header or checksum.
        this.deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        this.deflaterSink = new DeflaterSink(this.buffer, this.deflater);
    }

    @Override
    public final void close() throws java.io.IOException {
        // Closing the sink finishes the deflate stream and releases the Deflater, so the
        // compressor cannot be used afterwards.
        this.deflaterSink.close();
    }
}
