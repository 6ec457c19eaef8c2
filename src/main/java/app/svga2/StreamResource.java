/*
 * Resource pairing a cache key with an optional input stream. release removes the key's
 * InflatedResCache entry and then closes the stream, while close only closes the stream and keeps
 * the entry. A null stream is skipped; unchecked close failures propagate and checked ones are
 * only printed.
 */
package app.svga2;

import java.io.InputStream;

import cache.DiskCache;
import resource.Resource;
import svga.cache2.InflatedResCache;

public final class StreamResource implements Resource {
    public final String name;
    public final InputStream stream;

    @Override
    public void release() {
        DiskCache diskCache = InflatedResCache.diskCache;
        InflatedResCache.removeCache(this.name);

        InputStream inputStream = this.stream;
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public StreamResource(InputStream stream, String key) {
        this.name = key;
        this.stream = stream;
    }

    @Override
    public void close() {
        InputStream inputStream = this.stream;

        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
