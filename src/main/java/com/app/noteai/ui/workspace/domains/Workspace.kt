/*
 * Models a workspace from Gson with its owner, seat use, payment route and optional subscription,
 * and passes it through Parcels. Ownership compares the current session user's id with ownerID as
 * a string, and deletion builds on that check plus the subscription state and seat count. Identity
 * is the id alone: equals and hashCode both use it, so two copies with different titles are equal.
 * A shared sentinel with id -1001 is exposed through the companion.
 */
package com.app.noteai.ui.workspace.domains

import android.os.Parcel
import android.os.Parcelable
import user.UserSession
import com.google.gson.annotations.SerializedName

/**
 * Built once, with every field except the id left at its default; since equality is by id, any
 * workspace with id -1001 equals this sentinel.
 */
private val WORKSPACE_CREATE_SIGN = Workspace(-1001)

class Workspace(
    @field:SerializedName("id") @get:JvmName("idValue") val id: Long = 0,
    @field:SerializedName("created_at") private val createdAt: String? = "",
    @field:SerializedName("icon") @get:JvmName("iconValue") val icon: String? = "",
    @field:SerializedName("owner_id") private val ownerID: Long = 0,
    @field:SerializedName("plan_expired_at") private val planExpiredAt: String? = null,
    @field:SerializedName("used_seat") @get:JvmName("usedSeatValue") val usedSeat: Long = 0,
    @field:SerializedName("title") @get:JvmName("titleValue") val title: String? = "",
    @field:SerializedName("type") private val type: Long = 0,
    @field:SerializedName("subscription") @get:JvmName("subscriptionValue") val subscription: Subscription? = null,
    @field:SerializedName("payment_escrow") private val paymentEscrow: String = ""
) : Parcelable {

    // Property forms of the functions below, for Kotlin callers.
    val ownerId: Long
        @JvmName("ownerIdValue") get() = ownerID
    val isOwner: Boolean
        @JvmName("isOwnerValue") get() = isOwner()
    val isDeletable: Boolean
        @JvmName("isDeletableValue") get() = isDeletable()
    val isPaidViaGooglePlay: Boolean
        @JvmName("isPaidViaGooglePlayValue") get() = isPaidViaGooglePlay()
    val hasActiveSubscription: Boolean
        @JvmName("hasActiveSubscriptionValue") get() = hasActiveSubscription()

    fun isOwner(): Boolean {
        // The numeric owner id becomes a string to compare with the session user's string id; for
        // example, owner 42 matches user id "42".
        return UserSession.getCurrentUser().id == ownerID.toString()
    }

    /**
     * Kiểm tra xem workspace có thể xoá được không
     */
    fun isDeletable(): Boolean {
        if (!this.isOwner()) return false
        // A subscription set to cancel at period end does not block deletion; for example, an
        // owner with an active but cancelling plan and usedSeat 1 can delete, while usedSeat 2
        // cannot.
        if ((this.subscription?.isActiveAndNotCancelling()) == true) return false
        return this.usedSeat <= 1
    }

    fun getIcon(): String? {
        return icon
    }

    fun getId(): Long {
        return id
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getOwnerId(): Long {
        return ownerID
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // A null other gives a null class and fails this check.
        if (Workspace::class.java != other?.javaClass) {
            return false
        }
        val that = other as Workspace
        return id == that.id
    }

    fun getSubscription(): Subscription? {
        return subscription
    }

    fun getTitle(): String? {
        return title
    }

    fun getUsedSeat(): Long {
        return usedSeat
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun hasActiveSubscription(): Boolean {
        return subscription?.isActive() == true
    }

    fun isPaidViaGooglePlay(): Boolean {
        // Only the exact lowercase value "gp" counts.
        return "gp" == paymentEscrow
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Workspace> = object : Parcelable.Creator<Workspace> {
            override fun createFromParcel(parcel: Parcel): Workspace {
                return Workspace(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else Subscription.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Workspace?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun getCreateSign() = WORKSPACE_CREATE_SIGN

        val createSign: Workspace
            @JvmName("createSignValue") get() = WORKSPACE_CREATE_SIGN
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(createdAt)
        out.writeString(icon)
        out.writeLong(ownerID)
        out.writeString(planExpiredAt)
        out.writeLong(usedSeat)
        out.writeString(title)
        out.writeLong(type)
        // This uses the same presence flag as Subscription uses for its plan: 0 for none, or 1
        // followed by the subscription's fields.
        if (subscription == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            subscription.writeToParcel(out, flags)
        }
        out.writeString(paymentEscrow)
    }
}
