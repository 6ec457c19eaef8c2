/*
 * Contract for parsing SVGA from an asset or a downloaded file into a callback, plus one shared
 * empty item built from an empty JSON object and zeros.
 */
package svga.parse

import svgaplayer.SvgaItem
import svgaplayer.SvgaParser

import json.Json

import java.io.File

interface SvgaParseStrategy {

    fun parseFromAsset(
        svgaParser: SvgaParser,
        cacheKey: String,
        callback: SvgaParser.Callback?
    )


    fun parseFromNetFile(
        svgaParser: SvgaParser,
        svgaFile: File,
        url: String,
        cacheKey: String,
        callback: SvgaParser.Callback?
    )

    companion object {
        val emptyItem =
            SvgaItem(Json.from("{}"), null, 0, 0, 0)
    }
}
