/*
 * Resource identified by a cache key: release removes that key's entry from InflatedResCache and
 * releases nothing else.
 */
package app.svga2;

import cache.DiskCache;
import resource.Resource;
import svga.cache2.InflatedResCache;

public final class NamedResource extends Resource.Adapter {
    public final String name;

    @Override
    public void release() {
        DiskCache diskCache = InflatedResCache.diskCache;
        InflatedResCache.removeCache(this.name);
    }

    public NamedResource(String key) {
        this.name = key;
    }
}
