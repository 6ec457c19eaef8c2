/*
 * Holds a bookmark as Gson maps it, turns its color string into Android color ints with a white
 * fallback, and treats two bookmarks as equal when they share an id.
 */
package com.app.noteai.ui.transcription.bookmark.domains

import android.graphics.Color
import com.google.gson.annotations.SerializedName

class BookMark {
    @SerializedName("id")
    val id: Long = 0
    @SerializedName("content")
    val content: String = ""
    @SerializedName("offset")
    var offset: Long = 0
    @SerializedName("color")
    var color: String? = ""
    @SerializedName("title")
    val title: String? = ""
    @SerializedName("workspace_id")
    val workspaceId: Long = 0
    @SerializedName("creator_id")
    val creatorId: Long = 0
    @SerializedName("created_at")
    val createdAt: String? = ""
    // The label a bookmark was made with; a label of the book_mark_list carries its own id here.
    @SerializedName("label_id")
    var labelId: Long = 0

    // Same color with a 0x33 alpha prefix
    val parsedColorWithAlpha: Int get() {
        // Keeps the text after the first "#", so "#FF0000" becomes "FF0000" and then "#33FF0000".
        // A null color, or one with no "#", becomes "#33", which fails to parse and gives white.
        var color = this.color?.split("#")?.getOrNull(1) ?: ""
        color = "#33$color"
        try {
            return Color.parseColor(color)
        } catch (_: Exception) {
            return Color.WHITE
        }
    }

    val parsedColor: Int get() {
        try {
            // A null color falls back to "#333333". Any string that Color.parseColor rejects gives
            // white.
            return Color.parseColor(color ?: "#333333")
        } catch (_: Exception) {
            return Color.WHITE
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the exact same class can be equal, so a subclass instance never equals a BookMark.
        if (javaClass != other?.javaClass) return false

        other as BookMark

        // Only the id is compared, so two bookmarks with the same id but different content or
        // color are equal.
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
