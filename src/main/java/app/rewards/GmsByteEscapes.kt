/*
 * Renders byte sequences as escaped text. Each value, masked to 0..255, becomes one of three
 * things: a backslash escape for quote, apostrophe, backslash and values 7 to 13; itself when in
 * 32..126; otherwise a backslash and three octal digits. clear and escapeBytes run the same loop
 * over two different types, reading d(index) for index from 0 until i(). They share no state.
 */
package app.rewards

import com.google.android.gms.internal.measurement.zzje
import com.google.android.gms.internal.play_billing.zzbq

/**
 * Play-services internals that R8 merged into NoteAppUtils: escaping of the bytes of gms' own
 * (obfuscated) byte-string types. Kept apart from NoteAppUtils and out of the build.
 */
object GmsByteEscapes {
        @JvmStatic
        fun clear(emulationRelease: zzje): String {
            // The builder starts with capacity i(). Each escape adds extra characters, and the
            // builder grows as needed.
            val builder = StringBuilder(emulationRelease.i())
            for (index in 0 until emulationRelease.i()) {
                // Masking makes the value 0..255, so the octal escape below never exceeds three
                // digits.
                val value = emulationRelease.d(index).toInt() and 0xff
                // The named escapes are tested before the printable range. That is why quote (34),
                // apostrophe (39) and backslash (92), though inside 32..126, still come out
                // escaped.
                when (value) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    12 -> builder.append("\\f")
                    10 -> builder.append("\\n")
                    13 -> builder.append("\\r")
                    9 -> builder.append("\\t")
                    11 -> builder.append("\\v")
                    else -> {
                        // non-printable bytes are written as a three-digit octal escape
                        if (value < 32 || value > 126) {
                            builder.append('\\')
                            // Adding 48 turns each digit 0..7 into '0'..'7'. For example, 200
                            // gives (200 ushr 6) and 3 = 3, (200 ushr 3) and 7 = 1, and 200 and 7
                            // = 0, which is written as \310.
                            builder.append((((value ushr 6) and 3) + 48).toChar())
                            builder.append((((value ushr 3) and 7) + 48).toChar())
                            builder.append(((value and 7) + 48).toChar())
                        } else {
                            // Values 32..126 are the same code points in ASCII and UTF-16, so the
                            // byte maps straight to its char.
                            builder.append(value.toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        /**
         * Same steps and escape table as clear, but for zzbq. A change to one table needs the same
         * change in the other.
         */
        @JvmStatic
        fun escapeBytes(emulationRelease: zzbq): String {
            val builder = StringBuilder(emulationRelease.i())
            for (index in 0 until emulationRelease.i()) {
                val value = emulationRelease.d(index).toInt() and 0xff
                when (value) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    12 -> builder.append("\\f")
                    10 -> builder.append("\\n")
                    13 -> builder.append("\\r")
                    9 -> builder.append("\\t")
                    11 -> builder.append("\\v")
                    else -> {
                        // non-printable bytes are written as a three-digit octal escape
                        if (value < 32 || value > 126) {
                            builder.append('\\')
                            builder.append((((value ushr 6) and 3) + 48).toChar())
                            builder.append((((value ushr 3) and 7) + 48).toChar())
                            builder.append(((value and 7) + 48).toChar())
                        } else {
                            builder.append(value.toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }
}
