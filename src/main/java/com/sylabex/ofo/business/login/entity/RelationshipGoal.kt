package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

/**
 * A relationship goal (also used for aptitudes): tag is the server key, translation the shown text,
 * for_gender the gender the goal is offered to. selected marks the goal picked in a list.
 */
data class RelationshipGoal(
    var tag: String?,
    var translation: String?,
    var for_gender: String? = null,
    var icon: String? = null,
    var selected: Boolean = false,
) : BaseBean, Parcelable {
    // The list adapters read and write the selection under this name.
    @set:JvmName("setIsSelected")
    var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeString(translation)
        parcel.writeString(for_gender)
        parcel.writeString(icon)
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelationshipGoal> = object : Parcelable.Creator<RelationshipGoal> {
            // Same order as writeToParcel; the final int is the selection.
            override fun createFromParcel(parcel: Parcel): RelationshipGoal = RelationshipGoal(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<RelationshipGoal?> = arrayOfNulls(size)
        }
    }
}
