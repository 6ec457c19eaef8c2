package com.app.noteai.ui.transcription.ainote.domains

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class Template(
    @SerializedName("id")
    val id: Long = 0,

    @SerializedName("title")
    val title: String = "",

    @SerializedName("description")
    val description: String = "",

    @SerializedName("created_at")
    val createdAt: String = "",

    @SerializedName("creator_id")
    val creatorID: Long = 0L,

    @SerializedName("ws_id")
    val wsId: Long = 0L,

    var `public`: Boolean = false
) : Parcelable {

    /**
     * Unlike the other fields, `public` has no SerializedName; it starts false and only this method sets
     * it true.
     */
    fun markPublic() {
        `public` = true
    }

}
