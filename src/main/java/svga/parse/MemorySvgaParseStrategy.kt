/*
 * Parses SVGA only when the heap has room. Each entry point first calls isMemoryAvailable. Under
 * the limit, a network file goes to the parser's executor as a ParseTask, and an asset goes to the
 * parser's asset decoding. Over the limit, the callback gets the shared empty item through
 * mainHandler and the whole cache is cleared, so callers still hear back once. Any Throwable from
 * either path is logged and swallowed.
 */
package svga.parse

import android.text.TextUtils
import android.util.Log

import app.error.ExceptionUtils
import svgaplayer.ParseTask
import app.svga2.SvgaPlayerSdk
import svgaplayer.SvgaParser
import svga.cache.SvgaLoader
import memory.MemoryChecker

import java.io.File

object MemorySvgaParseStrategy : SvgaParseStrategy {

    var tag = "MemParseStrategy"
        get() {
            // The getter adds the configured TAG_PREFIX once. If the prefix is non-empty and the
            // tag lacks it, the tag is rebuilt and stored, for example prefix "Svga" gives
            // "SvgaMemParseStrategy".
            val logConfig = SvgaPlayerSdk.instance.logConfig
            if (!TextUtils.isEmpty(logConfig.TAG_PREFIX)) {
                if (!field.startsWith(logConfig.TAG_PREFIX)) {
                    field = logConfig.TAG_PREFIX + "MemParseStrategy"
                }
            }
            return field
        }

    // When the heap is over its limit, clears the cache, hands back an empty item and returns false
    fun isMemoryAvailable(callback: SvgaParser.Callback?): Boolean {
        if (MemoryChecker.isOverLimit()) {
            // Heap figures are computed only when verbose logging is enabled for this tag.
            if (Log.isLoggable(
                    tag,
                    Log.VERBOSE
                )
            ) {
                val usedMemory =
                    Runtime.getRuntime().totalMemory() -
                            Runtime.getRuntime().freeMemory()
                val remainingMemory =
                    Runtime.getRuntime().maxMemory() - usedMemory
                val maxPercentage =
                    SvgaPlayerSdk.instance.memoryConfig.MaxPercentageOfHeapMemoryCanUsed
                // maxHeap is the max heap times the configured fraction, for example 512 MiB × 0.5
                // = 256 MiB, and is only logged.
                val maxHeap = (Runtime.getRuntime().maxMemory() * maxPercentage).toLong()
                Log.v(
                    tag,
                    "isClearAll used: $usedMemory free:$remainingMemory all ${Runtime.getRuntime().maxMemory()} MaxPercentageOfHeapMemoryCanUsed: $maxPercentage percentage \uff1a${maxPercentage} maxHeap:${maxHeap}"
                )
            }
            // The empty result is delivered through mainHandler instead of on the calling thread,
            // so it arrives after this method has returned false.
            SvgaLoader.mainHandler.post {
                callback?.onComplete(SvgaParseStrategy.emptyItem)
            }
            SvgaPlayerSdk.cacheManager.cache.clearAll()
            return false
        }
        return true
    }


    override fun parseFromNetFile(
        svgaParser: SvgaParser,
        svgaFile: File,
        url: String,
        cacheKey: String,
        callback: SvgaParser.Callback?
    ) {
        try {
            if (isMemoryAvailable(callback)) {
                // Parsing runs asynchronously, and the task carries the parser's target width and
                // height.
                SvgaParser.executor.execute(
                    ParseTask(
                        svgaParser, svgaFile, cacheKey, callback, url,
                        svgaParser.targetWidth,
                        svgaParser.targetHeight

                    )
                )
            }
        } catch (e: Throwable) {
            ExceptionUtils.logError(e, "MemorySvgaParseStrategy parseFromNetFile")
        }

    }

    override fun parseFromAsset(svgaParser: SvgaParser, cacheKey: String, callback: SvgaParser.Callback?) {
        try {
            if (isMemoryAvailable(callback)) {
                svgaParser.decodeFromAssets(cacheKey, callback)
            }
        } catch (e: Throwable) {
            ExceptionUtils.logError(e, "MemorySvgaParseStrategy parseFromAsset")
        }

    }


}
