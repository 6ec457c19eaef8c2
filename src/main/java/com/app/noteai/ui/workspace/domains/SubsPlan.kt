/*
 * A Gson-mapped plan holding only a category, which it writes to a Parcel and reads back as a
 * single string.
 */
package com.app.noteai.ui.workspace.domains

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The property getter gets a different JVM name so it does not clash with the explicit getCategory
 * function.
 */
class SubsPlan(
    @field:SerializedName("category") @get:JvmName("categoryValue") val category: String? = ""
) : Parcelable {

    fun getCategory(): String? {
        return category
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(category)
    }

    companion object CREATOR : Parcelable.Creator<SubsPlan> {
        override fun createFromParcel(parcel: Parcel): SubsPlan {
            return SubsPlan(parcel.readString())
        }

        override fun newArray(size: Int): Array<SubsPlan?> {
            return arrayOfNulls(size)
        }
    }
}
