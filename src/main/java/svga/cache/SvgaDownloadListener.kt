/*
 * Handles the end of an SVGA download. On an exception, or when the loader has no disk cache, it
 * fails every request still queued under the URL's key. Otherwise it passes the work to the
 * loader's one-thread executor. There a completed download is copied into the disk cache under its
 * URL and the downloaded file is deleted. The queued requests are then parsed from the cached
 * copy, and a missing file or any thrown error fails them.
 */
package svga.cache

import cb.b_2
import fb.a_2
import java.io.File
import java.io.FileInputStream

class SvgaDownloadListener : nb.a_2() {
    override fun d(task: b_2) {
    }

    override fun j(
        task: b_2,
        cause: a_2,
        e: Exception?
    ) {
        val url = task.c
        // Recomputes the same MD5 key that fetchSvga queued the requests under, so failTasks and
        // drainTasks find them.
        val cacheKey = SvgaLoader.generateCacheKey(url)
        if (e != null) {
            e.printStackTrace()
            SvgaLoader.failTasks(cacheKey)
            return
        }
        // Without a disk cache the file can be neither stored nor read back, so the waiting
        // requests fail at once.
        if (SvgaLoader.diskCache == null) {
            SvgaLoader.failTasks(cacheKey)
            return
        }
        // Copying and parsing run on the loader's single worker thread, in order with its other
        // jobs.
        SvgaLoader.executor.execute(
            TaskEndRunnable(
                task,
                cacheKey,
                cause,
                url
            )
        )
    }

    internal class TaskEndRunnable(
        private val downloadTask: b_2,
        private val key: String,
        private val endCause: a_2,
        private val url: String,
    ) :
        Runnable {
        override fun run() {
            try {
                val file: File? = resolveDownloadedFile(downloadTask, key, endCause)
                // A null file means the end cause was not COMPLETED or the cache read missed; in
                // the miss case the queue is already empty, so this failTasks does nothing.
                if (file == null || !file.exists() || !file.isFile) {
                    SvgaLoader.failTasks(key)
                    return
                }
                SvgaLoader.drainTasks(file, url, key)
            } catch (e: Throwable) {
                SvgaLoader.failTasks(key)
                app.error.ExceptionUtils.logException(e, "SvgaLoader taskEnd")
            }
        }
    }

    companion object {
        /**
         * Returns the cached file only when the end cause is COMPLETED and the downloaded file
         * exists; in every other case it returns null.
         */
        fun resolveDownloadedFile(
            downloadTask: b_2,
            key: String, endCause: a_2
        ): File? {
            val url = downloadTask.c
            val file: File? = downloadTask.n()
            //缓存文件
            if (endCause == a_2.COMPLETED && file != null && file.exists() && file.isFile) {
                val fileInputStream = FileInputStream(file)
                try {
                    SvgaLoader.diskCache?.put(fileInputStream, url)
                } finally {
                    try {
                        fileInputStream.close()
                    } catch (e: RuntimeException) {
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // 删除下载来的临时文件
                file.delete()
                //读取缓存文件
                val cacheFile = SvgaLoader.diskCache?.get(url)
                if (cacheFile != null && cacheFile.exists() && cacheFile.isFile) {
                    return cacheFile
                } else {
                    // 分步执行中，缓存文件不存在，则立即执行播放失败处理
                    SvgaLoader.failTasks(key)
                }
            }
            return null
        }
    }
}
