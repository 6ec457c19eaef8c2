/*
 * Pairs an original name with its replacement; only the replacement can be reassigned later.
 */
package com.app.noteai.ui.transcription.detail.domains

/**
 * rawName: 原始名字
 * replaceName: 替换后的名字
 */
class ReplaceNamePair(rawName: String, replaceName: String){
    val rawName: String
    var replaceName: String
    init {
        this.rawName = rawName
        this.replaceName = replaceName
    }
}
