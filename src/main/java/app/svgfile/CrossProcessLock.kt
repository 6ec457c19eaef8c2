/*
 * Acts as one of three things, depending on the constructor: a cross-process file lock, an SVG
 * path-data parser, or a g_2 implementation. acquireLock opens the lock file in the app files
 * directory and locks it, and release2 undoes that. The String constructor stores path text in
 * channel, and applyPathData turns it into an android Path that it caches in lock. The parser
 * sends each command and its argument chunk to appendSegment. appendSegment tracks the pen in
 * companion fields that every instance shares and that each parse resets.
 */
package app.svgfile

import android.content.Context
import android.graphics.Path
import android.util.Log
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.zzap
import com.google.android.gms.internal.measurement.zzg
import com.opensource.svgaplayer.domain.SVGAPoint
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.StringTokenizer
import svgpath.PathCommands

// Depending on the constructor, holds a file channel and its lock, SVG path data and its cached Path,
// or a scope and a variable name.
class CrossProcessLock(val channel: Any?, var lock: Any?) : g_2 {

    /**
     * Commas become spaces so that arguments split on spaces alone: "M10,20L30,40" becomes "M10
     * 20L30 40". lock starts as null, meaning no Path is cached yet.
     */
    constructor(s: String) : this(if (s.contains(",")) {
        s.replace(",", " ")
    } else {
        s
    }, null)

    constructor() : this(HashMap<Any?, Any?>(), HashMap<Any?, Any?>())

    fun applyPathData(toPath: Path) {
        val pathCache = lock as Path?
        if (pathCache != null) {
            toPath.set(pathCache)
            return
        }

        val path = Path()
        // Command letters are delimiters that are also returned as tokens, so "M10 20L30 40"
        // yields "M", "10 20", "L", "30 40".
        val st = StringTokenizer(channel as String, "MLHVCSQRAZmlhvcsqraz", true)
        var lastCmd = ""
        // The pen is reset so that relative commands do not continue from a previous parse.
        currentPoint = SVGAPoint(0f, 0f)
        subpathStart = currentPoint
        
        while (st.hasMoreTokens()) {
            val tok = st.nextToken()
            if (tok.isEmpty()) continue
            
            if (PathCommands.COMMANDS.contains(tok)) {
                lastCmd = tok
                // Z and z take no arguments, so no argument token would follow to trigger the
                // close. It is applied here instead.
                if (lastCmd == "Z" || lastCmd == "z") {
                    appendSegment(path, lastCmd, StringTokenizer("", ""))
                }
            } else {
                // Each argument chunk is applied with the most recent command letter.
                appendSegment(path, lastCmd, StringTokenizer(tok, " "))
            }
        }

        // Later calls copy this cached Path instead of parsing again.
        lock = path
        toPath.set(path)
    }

    /**
     * Requires channel to be a zzg and lock to be a String, otherwise the casts throw.
     */
    override fun b(key: zzap): zzg {
        val async = (channel as zzg).a()
        async.e(lock as String, key)
        return async
    }

    /**
     * Requires an instance from acquireLock. If release throws an IOException, close is skipped
     * and the error is only logged.
     */
    fun release2() {
        try {
            (lock as FileLock).release()
            (channel as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    companion object {
        private const val TAG = "CrossProcessLock"

        // Pen position and start of the current subpath while appendSegment builds a path.
        private var currentPoint = SVGAPoint(0f, 0f)
        private var subpathStart = SVGAPoint(0f, 0f)

        /**
         * FileChannel.lock() blocks until an exclusive lock is granted. On IOException, Error or
         * OverlappingFileLockException, whatever was obtained is released and null is returned.
         */
        fun acquireLock(context: Context): CrossProcessLock? {
            var fileChannel: FileChannel? = null
            var lock: FileLock? = null
            return try {
                val lockFile = File(context.filesDir, "generatefid.lock")
                val randomAccessFile = RandomAccessFile(lockFile, "rw")
                fileChannel = randomAccessFile.channel
                lock = fileChannel.lock()
                CrossProcessLock(fileChannel, lock)
            } catch (e: Throwable) {
                // Any other throwable is rethrown without cleanup.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) throw e
                Log.e(TAG, "encountered error while creating and acquiring the lock, ignoring", e)
                try {
                    lock?.release()
                } catch (ignored: IOException) {
                }
                try {
                    fileChannel?.close()
                } catch (ignored: IOException) {
                }
                null
            }
        }

        /**
         * Reads up to six numbers from the chunk and ignores any extras. A token that fails
         * toFloat ends reading, and unread slots stay 0. For example, C with "1 2 3 4 5 6" gives
         * controls (1,2) and (3,4) and the end point (5,6).
         */
        fun appendSegment(path: Path, command: String, chunk: StringTokenizer) {
            var p1 = 0f
            var p2 = 0f
            var p3 = 0f
            var p4 = 0f
            var p5 = 0f
            var p6 = 0f
            var i = 0

            try {
                while (chunk.hasMoreTokens()) {
                    val argStr = chunk.nextToken()
                    if (argStr.isEmpty()) continue
                    
                    when (i) {
                        0 -> p1 = argStr.toFloat()
                        1 -> p2 = argStr.toFloat()
                        2 -> p3 = argStr.toFloat()
                        3 -> p4 = argStr.toFloat()
                        4 -> p5 = argStr.toFloat()
                        5 -> p6 = argStr.toFloat()
                    }
                    i++
                }
            } catch (ignored: Exception) {
            }

            if (command == "M") {
                path.moveTo(p1, p2)
                currentPoint = SVGAPoint(p1, p2)
                subpathStart = currentPoint
            } else if (command == "m") {
                path.rMoveTo(p1, p2)
                // Relative moves are added to the tracked pen so that later H and V commands use
                // the right point. A pen at (10,20) followed by m 5 5 moves to (15,25).
                currentPoint = SVGAPoint(currentPoint.a() + p1, currentPoint.b() + p2)
                subpathStart = currentPoint
            }

            if (command == "L") {
                path.lineTo(p1, p2)
                currentPoint = SVGAPoint(p1, p2)
            } else if (command == "l") {
                path.rLineTo(p1, p2)
                currentPoint = SVGAPoint(currentPoint.a() + p1, currentPoint.b() + p2)
            }

            if (command == "C") {
                path.cubicTo(p1, p2, p3, p4, p5, p6)
                currentPoint = SVGAPoint(p5, p6)
            } else if (command == "c") {
                path.rCubicTo(p1, p2, p3, p4, p5, p6)
                currentPoint = SVGAPoint(currentPoint.a() + p5, currentPoint.b() + p6)
            }

            if (command == "Q") {
                path.quadTo(p1, p2, p3, p4)
                currentPoint = SVGAPoint(p3, p4)
            } else if (command == "q") {
                path.rQuadTo(p1, p2, p3, p4)
                currentPoint = SVGAPoint(currentPoint.a() + p3, currentPoint.b() + p4)
            }

            if (command == "H") {
                // H keeps the current y and sets only x.
                path.lineTo(p1, currentPoint.b())
                currentPoint = SVGAPoint(p1, currentPoint.b())
            } else if (command == "h") {
                path.rLineTo(p1, 0f)
                currentPoint = SVGAPoint(currentPoint.a() + p1, currentPoint.b())
            }

            if (command == "V") {
                path.lineTo(currentPoint.a(), p1)
                currentPoint = SVGAPoint(currentPoint.a(), p1)
            } else if (command == "v") {
                path.rLineTo(0f, p1)
                currentPoint = SVGAPoint(currentPoint.a(), currentPoint.b() + p1)
            }

            if (command == "Z" || command == "z") {
                path.close()
                // Closing returns the pen to the point recorded at the last M or m.
                currentPoint = subpathStart
            }
        }
    }
}
