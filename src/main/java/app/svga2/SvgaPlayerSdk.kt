/*
 * Process-wide holder for the SVGA player's bitmap pool. The application and the initialized flag
 * must be set before getCache, which builds the pool lazily through the configured LoaderConfig.
 * The default config sizes a Glide LruBitmapPool from the device memory calculator, or uses a
 * fixed 100 MB without an application. It reports ARGB_8888 as the bitmap config, and all of its
 * lifecycle hooks are empty.
 */
package app.svga2

import android.app.Application
import android.graphics.Bitmap
import android.os.Build
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.util.Preconditions

object SvgaPlayerSdk {
    /**
     * Set a different factory before the first getCache call, because the pool is built once and
     * later factory changes are not used.
     */
    var factory: LoaderConfig = DefaultSvgaConfig()
    @JvmField
    var cache: BitmapPool? = null
    var application: Application? = null
    var initialized = false

    /**
     * Throws IllegalStateException when not initialized, or when application is null at creation
     * time; otherwise it returns the one shared pool.
     */
    fun getCache(): BitmapPool {
        if (!this.initialized) {
            throw IllegalStateException("SVGAPlayerSDK Must init first!")
        } else if (this.cache == null) {
            // Double-checked locking: the second null check inside the lock keeps two racing
            // threads from each creating a pool.
            synchronized(this) {
                if (this.cache == null) {
                    this.cache = this.factory.createLoader(
                        this.application
                            ?: throw IllegalStateException("SVGAPlayerSDK Must init first!")
                    )
                }

                return this.cache!!
            }
        } else {
            return this.cache!!
        }
    }

    class DefaultSvgaConfig : LoaderConfig {
        override fun createLoader(application: Application?): LruBitmapPool {
            val cacheSize = if (application == null) {
                100 * 1024 * 1024L // 100Mb
            } else {
                val builder = MemorySizeCalculator.Builder(application)
                // Below API 26 the pool is sized for three full screens of bitmaps, and from API
                // 26 for one. Glide's calculator turns that screen count into a byte size within
                // its own memory limits.
                val screens = if (Build.VERSION.SDK_INT < 26) {
                    3F
                } else {
                    1F
                }
                Preconditions.checkArgument(
                    screens >= 0F,
                    "Bitmap pool screens must be greater than or equal to 0"
                )
                builder.setBitmapPoolScreens(screens)
                builder.build().bitmapPoolSize.toLong()
            }
            // Glide's LRU bitmap pool, with its default strategy and bitmap configs.
            return LruBitmapPool(cacheSize)
        }

        override fun getConfig(): Bitmap.Config {
            return Bitmap.Config.ARGB_8888
        }

        override fun onInit() {

        }

        override fun onResume() {

        }

        override fun onPause() {

        }

        override fun onDestroy() {

        }

        override fun onClear() {

        }

        override fun onTrim() {

        }

        override fun onRelease() {

        }

    }

}
