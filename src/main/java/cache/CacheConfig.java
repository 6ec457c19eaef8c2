/*
 * Picks an in-memory cache size from the largest heap the runtime allows, in steps of 2, 4 or 8
 * MiB.
 */
package cache;

import android.content.Context;

import java.io.File;
import java.util.Objects;

import okhttp3.OkHttpClient;

public final class CacheConfig {
    private static final int CACHE_SIZE_128_MEMORY = 2097152;
    private static final int CACHE_SIZE_256_MEMORY = 4194304;
    private static final int CACHE_SIZE_512_MEMORY = 8388608;
    public OkHttpClient cache;

    public static final class MemoryCacheSize {
        public final int cacheSize;

        public MemoryCacheSize(Context context) {
            // Heap limit in whole MiB. At least 512 gives 8388608 bytes, at least 256 gives
            // 4194304, at least 128 gives 2097152 and anything smaller gives 0; a 384 MiB heap
            // lands in the 256 band.
            int valHeap = (int) (Runtime.getRuntime().maxMemory() / 1048576);
            if (valHeap >= 512) {
                this.cacheSize = CacheConfig.CACHE_SIZE_512_MEMORY;
            } else if (valHeap >= 256) {
                this.cacheSize = CacheConfig.CACHE_SIZE_256_MEMORY;
            } else if (valHeap >= 128) {
                this.cacheSize = CacheConfig.CACHE_SIZE_128_MEMORY;
            } else {
                this.cacheSize = 0;
            }
            Objects.toString(context.getCacheDir());
            String str = File.separator;
        }
    }
}
