/*
 * Serves SVGA animation requests for a network URL or an asset path. Each request is queued under
 * an MD5 key of its address, so views asking for the same file share one download and one cache
 * entry. fetchSvga either parses a cached file on the single worker thread or starts a download.
 * That download's listener later calls drainTasks or failTasks for the key. Every parse goes
 * through one shared SvgaParser whose frame size and loop count are set per request; in the shown
 * calls those writes happen on the one-thread executor.
 */
package svga.cache

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.WorkerThread
import app.cache.DiskCache
import app.error.ExceptionUtils
import app.storage.cacheDirectory
import app.svga2.SvgaParser
import app.svga2.SvgaPlayerSdk
import cb.b_2
import cb.d_2
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.Collections
import java.util.Objects
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import svga.parse.SvgaParseStrategy

/**
 * SvgaLoader 单例 → 所有网络/本地加载的统一入口
 */
object SvgaLoader {
    /**
     * Maps each MD5 key to its pending requests; drainTasks and failTasks empty a queue, but the
     * map entry stays.
     */
    val taskQueues: ConcurrentHashMap<String, ConcurrentLinkedQueue<Task>> =
        ConcurrentHashMap()
    /**
     * Initialising this object throws IllegalStateException if SvgaPlayerSdk has no application
     * yet.
     */
    val cacheDir: File = File(
        (SvgaPlayerSdk.application
            ?: throw IllegalStateException("SVGAPlayerSDK Must init first!")).cacheDirectory,
        "svga"
    )

    val downloadListener: SvgaDownloadListener = SvgaDownloadListener()
    val svgaDecoder: SvgaParseStrategy
    val executor: ThreadPoolExecutor
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    val svgaParser: SvgaParser = SvgaParser(
        SvgaPlayerSdk.application
            ?: throw IllegalStateException("SVGAPlayerSDK Must init first!")
    )
    /**
     * The limit is 100 * 1024 * 1024 = 104,857,600 bytes; an IOException leaves this null, and
     * fetchSvga then answers every call with emptyItem.
     */
    val diskCache: DiskCache? = try {
        val config = SvgaPlayerSdk.factory
        SvgaPlayerSdk.application ?: throw IllegalStateException("SVGAPlayerSDK Must init first!")
        config.onPause()
        DiskCache(cacheDir, 100 * 1024 * 1024.toLong())
    } catch (e: IOException) {
        ExceptionUtils.logException(e, "SvgaLoader init")
        null
    }

    init {
        // 初始化 解析器
        this.svgaDecoder = SvgaPlayerSdk.factory.getCache()
        val unit = TimeUnit.MILLISECONDS
        val queue: BlockingQueue<Runnable> = LinkedBlockingQueue(500)
        // Runs one thread with at most 500 waiting jobs; when the queue is full,
        // DiscardOldestPolicy drops the oldest waiting job to admit the new one.
        executor = ThreadPoolExecutor(
            1,
            1,
            0L,
            unit,
            queue,
            SvgaThreadFactory,
            ThreadPoolExecutor.DiscardOldestPolicy()
        )

    }

    fun fetchSvga(
        url: String,
        viewWidth: Int,
        viewHeight: Int,
        animaLooperCount: Int,
        parseCompletion: SvgaParser.ParseCompletion?
    ) {
        // An empty URL or missing cache posts emptyItem to the main thread instead of an error.
        if (TextUtils.isEmpty(url) || diskCache == null) {
            mainHandler.post { parseCompletion?.onComplete(SvgaParseStrategy.emptyItem) }
            return
        }
        val cacheKey: String = generateCacheKey(url)
        // Reuses the key's queue or creates one, adds the request, then stores the queue back in
        // the map.
        var queue: ConcurrentLinkedQueue<Task>? = taskQueues[cacheKey]
        queue = queue ?: ConcurrentLinkedQueue()
        queue.add(
            Task(
                url,
                viewWidth,
                viewHeight,
                animaLooperCount,
                parseCompletion
            )
        )
        taskQueues[cacheKey] = queue
        try {
            val cacheFile = diskCache.get(url)
            //如果已经下载过，读取本地缓存直接播放
            if (cacheFile != null && cacheFile.exists() && cacheFile.isFile) {
                executor.execute {
                    drainTasks(cacheFile, url, cacheKey)
                }
            } else {
                // On a cache miss, startDownload starts a download only for the first queued
                // request.
                startDownload(url, cacheKey)
            }
        } catch (e: Exception) {
            failTasks(cacheKey)
            ExceptionUtils.logException(e, "SvgaLoader fetchSvga")
        }
    }

    /**
     * Queues like fetchSvga but never touches the disk cache, parsing each request straight from
     * the asset on the worker thread.
     */
    fun parseAsset(
        address: String,
        viewWidth: Int,
        viewHeight: Int,
        animaLooperCount: Int,
        parseCompletion: SvgaParser.ParseCompletion?
    ) {
        if (TextUtils.isEmpty(address)) {
            mainHandler.post { parseCompletion?.onComplete(SvgaParseStrategy.emptyItem) }
            return
        }
        val cacheKey: String = generateCacheKey(address)
        var queue: ConcurrentLinkedQueue<Task>? = taskQueues[cacheKey]
        queue = queue ?: ConcurrentLinkedQueue()
        queue.add(
            Task(
                address,
                viewWidth,
                viewHeight,
                animaLooperCount,
                parseCompletion
            )
        )
        taskQueues[cacheKey] = queue
        executor.execute {
            try {
                val queue1 = taskQueues[cacheKey]
                while (!(queue1 == null || queue1.isEmpty())) {
                    // A null poll means the queue was emptied elsewhere, so the job ends.
                    val task = queue1.poll() ?: return@execute
                    svgaParser.frameWidth = task.viewWidth
                    svgaParser.frameHeight = task.viewHeight
                    svgaParser.loopCount = task.animaLooperCount
                    svgaDecoder.parseFromAsset(svgaParser, address, task.parseCompletion)
                }
            } catch (e: Exception) {
                failTasks(cacheKey)
                ExceptionUtils.logException(e, "SvgaLoader performParserAsset")
            }
        }
    }

    /**
     * A key with more than one queued request is treated as already downloading. For example, when
     * two views fetch the same URL, the second call sees size 2 and returns.
     */
    @WorkerThread
    fun startDownload(
        url: String,
        cacheKey: String
    ) {
        val tasks = taskQueues[cacheKey]
        if (tasks != null && tasks.size > 1) {
            return
        }
        val task = b_2(url, Uri.fromFile(cacheDir), generateCacheKey(url), true, 1)
        // Attaching this object's listener makes the download's end reach SvgaDownloadListener.
        task.D = downloadListener
        val dispatcher = d_2.a().a
        // The counter is raised before the synchronized block and lowered after it.
        dispatcher.h.incrementAndGet()
        synchronized(dispatcher) {
            Objects.toString(task)
            // 跳过已完成或有冲突的任务，其余加入等待队列并重新排序
            if (!dispatcher.c(task)
                && !dispatcher.d(task, dispatcher.b)
                && !dispatcher.d(task, dispatcher.c)
                && !dispatcher.d(task, dispatcher.d)
            ) {
                val size = dispatcher.b.size
                dispatcher.a(task)
                // Re-sorts b only when a(task) changed its size, that is, when the task was really
                // added.
                if (size != dispatcher.b.size) {
                    Collections.sort(dispatcher.b)
                }
            }
        }
        dispatcher.h.decrementAndGet()
    }

    /**
     * Parses the same file once per queued request, each time with that request's size, loop count
     * and callback; it returns quietly when nothing is queued.
     */
    fun drainTasks(
        file: File,
        url: String,
        cacheKey: String
    ) {
        val queue = taskQueues[cacheKey]
        if (queue == null || queue.isEmpty()) {
            return
        }
        while (!queue.isEmpty()) {
            val task = queue.poll() ?: return
            svgaParser.frameWidth = task.viewWidth
            svgaParser.frameHeight = task.viewHeight
            svgaParser.loopCount = task.animaLooperCount
            svgaDecoder.parseFromNetFile(svgaParser, file, url, cacheKey, task.parseCompletion)
        }
    }

    /**
     * 解析所有任务失败
     */
    fun failTasks(cacheKey: String) {
        // Drains every request for the key, so a later failTasks or drainTasks for the same key
        // finds nothing.
        val queue = taskQueues[cacheKey]
        while (queue != null && !queue.isEmpty()) {
            val task = queue.poll()
            // Each failed request also queues a worker job that resets the shared parser's loop
            // count to 1.
            executor.execute { svgaParser.loopCount = 1 }
            // onError runs on the main thread; a request without a callback is skipped.
            mainHandler.post { task?.parseCompletion?.onError() }
        }
    }

    fun removeCache(url: String) {
        // Runs on the worker thread, so the removal waits behind jobs already queued.
        executor.execute {
            try {
                diskCache?.remove(url)
            } catch (e: Exception) {
                ExceptionUtils.logException(e, "SvgaLoader removeCache")
            }
        }
    }

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 lowercase hex characters. %02x prints a negative
     * byte such as -1 as "ff". On an exception the error is logged and the text built so far is
     * returned.
     */
    fun generateCacheKey(url: String): String {
        val builder = StringBuilder()
        try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(url.toByteArray(charset("UTF-8")))
            val byteArray = digest.digest()
            val length = byteArray.size
            for (i in 0 until length) {
                val b = byteArray[i]
                builder.append(String.format("%02x", b))
            }
        } catch (e: Exception) {
            ExceptionUtils.logException(e, "SvgaLoader generateCacheKey")
        }
        return builder.toString()
    }

    object SvgaThreadFactory : ThreadFactory {
        override fun newThread(r: Runnable): Thread {
            // All threads share this name; the executor only ever keeps one.
            return Thread(r, "svga_downloader_thread")
        }
    }

    /**
     * Holds one caller's view size, loop count and callback until its key's queue is drained or
     * failed.
     */
    data class Task(
        val url: String,
        val viewWidth: Int,
        val viewHeight: Int,
        val animaLooperCount: Int,
        val parseCompletion: SvgaParser.ParseCompletion?
    )
}
