package app.svga2

import android.app.Application
import android.graphics.Bitmap
import android.os.Build
import svga.bitmap.PrefixedPoolStrategy
import svga.bitmap.SvgaBitmapPool
import svga.bitmap.SvgaLruBitmapPool
import svga.memory.SvgaMemorySizeCalculator
import svga.parse.MemorySvgaParseStrategy
import svga.settings.SvgaSettings
import svga.util.SvgaPreconditions

object SvgaPlayerSdk {
    var factory: LoaderConfig = DefaultSvgaConfig()
    @JvmField
    var cache: SvgaBitmapPool? = null
    var application: Application? = null
    var initialized = false

    /**
     * Builds the pool lazily, once. Throws until initialized is set and application is non-null.
     */
    fun getCache(): SvgaBitmapPool {
        if (!this.initialized) {
            throw IllegalStateException("SVGAPlayerSDK Must init first!")
        } else if (this.cache == null) {
            synchronized(this) {
                // Checked again under the lock so two threads cannot both create a loader.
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
        override fun createLoader(application: Application?): SvgaLruBitmapPool {
            // Without an application, the pool falls back to a fixed 100 MiB (104,857,600 bytes).
            val cacheSize = if (application == null) {
                100 * 1024 * 1024L // 100Mb
            } else {
                val builder = SvgaMemorySizeCalculator.Builder(application)
                // Below API 26 the pool is sized for three screens; otherwise it is sized for one.
                val screens = if (Build.VERSION.SDK_INT < 26) {
                    3F
                } else {
                    1F
                }
                SvgaPreconditions.checkArgument(
                    "Bitmap pool screens must be greater than or equal to 0",
                    screens >= 0F
                )
                builder.bitmapPoolScreens = screens
                SvgaMemorySizeCalculator(builder).bitmapPoolSize.toLong()
            }
            // The pool and its strategy share the same "SVGA-" prefix.
            return SvgaLruBitmapPool(
                cacheSize,
                PrefixedPoolStrategy("SVGA-"),
                SvgaLruBitmapPool.defaultAllowedConfigs(),
                "SVGA-"
            )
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

        /**
         * Returns a new strategy on every call.
         */
        override fun getCache(): MemorySvgaParseStrategy? {
            return MemorySvgaParseStrategy()
        }

        override fun onClear() {

        }

        override fun onTrim() {

        }

        override fun getSettings(): SvgaSettings.Options {
            return SvgaSettings.Options()
        }

        override fun onRelease() {

        }

    }

}
