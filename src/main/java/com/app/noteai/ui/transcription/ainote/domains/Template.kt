package com.app.noteai.ui.transcription.ainote.domains

import android.os.Parcelable
import json.JsonKey
import kotlinx.parcelize.Parcelize

@Parcelize
class Template(
    @JsonKey("id")
    val id: Long = 0,

    @JsonKey("title")
    val title: String = "",

    @JsonKey("description")
    val description: String = "",

    @JsonKey("created_at")
    val createdAt: String = "",

    @JsonKey("creator_id")
    val creatorID: Long = 0L,

    @JsonKey("ws_id")
    val wsId: Long = 0L,

    var `public`: Boolean = false
) : Parcelable {

    /**
     * Unlike the other fields, `public` has no JsonKey; it starts false and only this method sets
     * it true.
     */
    fun markPublic() {
        `public` = true
    }

}
