/*
 * Holds a member's group standing (two first-place flags, inactivity, level, group membership and
 * group name) and lets Android pass it between components as a Parcelable. writeToParcel writes
 * six values in a fixed order, and CREATOR.createFromParcel reads them back in that same order, so
 * the two must always change together.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class MemberGroupInfo(
    val group_total_first: Boolean = false,
    val group_weekly_first: Boolean = false,
    val inactive: Boolean = false,
    val level: Int = 0,
    val in_group: Boolean = false,
    val member_group_name: String? = "",
) : BaseBean, Parcelable {
    override fun toString(): String {
        return buildString {
            append("MemberGroupInfo(group_total_first=")
            append(group_total_first)
            append(", group_weekly_first=")
            append(group_weekly_first)
            append(", inactive=")
            append(inactive)
            append(", level=")
            append(level)
            append(", in_group=")
            append(in_group)
            append(", member_group_name=")
            append(member_group_name)
            append(')')
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Booleans are sent as ints, 1 for true and 0 for false; on reading, only 1 becomes
            // true.
            writeInt(if (group_total_first) 1 else 0)
            writeInt(if (group_weekly_first) 1 else 0)
            writeInt(if (inactive) 1 else 0)
            // The qualified this refers to the data class's own level, because the parcel is the
            // receiver inside with.
            writeInt(this@MemberGroupInfo.level)
            writeInt(if (in_group) 1 else 0)
            // A null group name is written as null and comes back null from readString.
            writeString(member_group_name)
        }
    }


    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<MemberGroupInfo> {
        override fun createFromParcel(parcel: Parcel): MemberGroupInfo {
            return with(parcel) {
                // The reads must follow the write order exactly. If level and in_group were
                // swapped, a level of 3 would produce in_group false, and level would take the 0
                // or 1 written for in_group.
                MemberGroupInfo(
                    group_total_first = readInt() == 1,
                    group_weekly_first = readInt() == 1,
                    inactive = readInt() == 1,
                    level = readInt(),
                    in_group = readInt() == 1,
                    member_group_name = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<MemberGroupInfo?> {
            return arrayOfNulls(size)
        }
    }
}
