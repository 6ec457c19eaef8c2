/*
 * Carries a part number, a presigned URL string and a nullable ETag, read from JSON under Gson
 * serialized names, ordered by part number and passed between components through a Parcel.
 */
package com.app.noteai.ui.tab.file.domains

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PresignUrl(
    @SerializedName("part_number")
    val partNumber: Long,
    @SerializedName("presign_url")
    val presignURL: String,
    var eTag: String?
) : Parcelable,
    Comparable<PresignUrl> {
    override fun compareTo(other: PresignUrl): Int {
        // Sorts ascending by part number, so part 2 compared with part 5 gives -3.
        return (partNumber - other.partNumber).toInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(partNumber)
        out.writeString(presignURL)
        out.writeString(eTag)
    }

    class Creator : Parcelable.Creator<PresignUrl> {
        override fun createFromParcel(parcel: Parcel): PresignUrl {
            // Reads the fields in the same order writeToParcel writes them, and a null URL throws
            // here.
            return PresignUrl(parcel.readLong(), parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<PresignUrl?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PresignUrl> = Creator()
    }
}
