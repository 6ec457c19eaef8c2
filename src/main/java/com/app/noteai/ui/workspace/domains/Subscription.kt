/*
 * Models a subscription read by Gson and passed between Android components as a Parcelable. Status
 * strings decide activity: isActive accepts "active" or "trialing", and isActiveAndNotCancelling
 * also requires that cancel at period end is not set. writeToParcel and CREATOR must handle the
 * fields in the same order, with the nested plan behind a presence flag.
 */
package com.app.noteai.ui.workspace.domains

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Each exposed property gets a JVM getter name ending in Value so it does not clash with the
 * hand-written getter of the same base name.
 */
class Subscription(
    @field:SerializedName("id") private val id: String? = "",
    @field:SerializedName("price_id") @get:JvmName("priceIdValue") val priceId: String? = "",
    @field:SerializedName("status") private val status: String? = "",
    @field:SerializedName("cancel_at_period_end") @get:JvmName("cancelAtPeriodEndValue") val isCancelAtPeriodEnd: Boolean = false,
    @field:SerializedName("current_period_end_at") @get:JvmName("currentPeriodEndTimeValue") val currentPeriodEndTime: String? = "",
    @field:SerializedName("plan") @get:JvmName("subsPlanValue") val subsPlan: SubsPlan? = null
) : Parcelable {

    val isActive: Boolean
        @JvmName("isActiveValue") get() = isActive()

    /** The plan's price id, which changes when the plan does. */
    fun getPlanId(): String? = priceId

    fun getCurrentPeriodEndTime(): String? {
        return currentPeriodEndTime
    }

    fun getPriceId(): String? {
        return priceId
    }

    fun getSubsPlan(): SubsPlan? {
        return subsPlan
    }

    fun isActive(): Boolean {
        return "active" == status || "trialing" == status
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isActiveAndNotCancelling(): Boolean {
        // For example, status "trialing" with cancel_at_period_end true returns false here, while
        // isActive still returns true.
        return ("active" == status || "trialing" == status)
            && !isCancelAtPeriodEnd
    }

    fun isCancelAtPeriodEnd(): Boolean {
        return isCancelAtPeriodEnd
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(priceId)
        out.writeString(status)
        // The boolean is written as 1 or 0, and any nonzero value reads back as true.
        out.writeInt(if (isCancelAtPeriodEnd) 1 else 0)
        out.writeString(currentPeriodEndTime)
        // A 0 marks a missing plan; a 1 is followed by the plan's string, which createFromParcel
        // reads only when the flag is nonzero.
        if (subsPlan == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            subsPlan.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel): Subscription {
            return Subscription(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else SubsPlan.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Subscription?> {
            return arrayOfNulls(size)
        }
    }
}
