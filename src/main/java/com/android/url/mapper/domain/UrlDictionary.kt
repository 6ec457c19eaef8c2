/*
 * A Gson-mapped, parcelable string-to-string map tagged with an integer version.
 */
package com.android.url.mapper.domain

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.ConcurrentHashMap
import com.google.gson.annotations.SerializedName

data class UrlDictionary(
    @SerializedName("i_version") private val version: Int = 0,
    @SerializedName("images") val map: ConcurrentHashMap<String, String> = ConcurrentHashMap(),
) : Parcelable {

    /**
     * Reads the layout that writeToParcel emits: the version, then the entry count, then each key
     * followed by its value. The two must stay in the same order.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().let { size ->
            ConcurrentHashMap<String, String>(size).apply {
                repeat(size) {
                    // ConcurrentHashMap refuses null keys and values, so every written string is
                    // non-null and these !! reads hold.
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            }
        },
    )

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(version)
        p.writeInt(map.size)
        // For version 2 and {"a" to "x"}, the parcel holds 2, 1, "a", "x".
        map.forEach { (k, v) -> p.writeString(k); p.writeString(v) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UrlDictionary> {
        override fun createFromParcel(p: Parcel) = UrlDictionary(p)
        override fun newArray(size: Int) = arrayOfNulls<UrlDictionary>(size)
    }
}
