/*
 * Pairs a nullable resource id with a nullable type, and parcels them as two strings in
 * declaration order. SuitInfo parcels its list by calling this writeToParcel and CREATOR on each
 * element directly, so this two-string layout is also part of SuitInfo's parcel layout.
 */
package com.sylabex.party.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class SuitInfoResource(
    val resource_id:String?,
    val resource_type:String?,
) : BaseBean,Parcelable {
    
    override fun toString():String = "SuitInfoResource(resource_id=$resource_id, resource_type=$resource_type)"

    override fun describeContents(): Int = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuitInfoResource) return false
        if (resource_id != other.resource_id) return false
        if (resource_type != other.resource_type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = resource_id?.hashCode() ?: 0
        result = 31 * result + (resource_type?.hashCode() ?: 0)
        return result
    }
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resource_id)
        dest.writeString(resource_type)
    }
    
    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<SuitInfoResource> = object : Parcelable.Creator<SuitInfoResource> {
            // Arguments are evaluated left to right, so the first string read fills resource_id
            // and the second fills resource_type.
            override fun createFromParcel(source: Parcel): SuitInfoResource =
                SuitInfoResource(source.readString(), source.readString())

            override fun newArray(size: Int): Array<SuitInfoResource?> = arrayOfNulls(size)
        }
    }
}
