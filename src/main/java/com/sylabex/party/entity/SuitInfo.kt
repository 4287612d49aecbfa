/*
 * Holds suit details with non-null fields plus a nested list of SuitInfoResource, and parcels them
 * by hand. writeToParcel writes the list as a count followed by each element through the element's
 * own writeToParcel. createFromParcel reads the count and then calls SuitInfoResource.CREATOR that
 * many times. The field order and the count-then-elements layout must match on both sides.
 */
package com.sylabex.party.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class SuitInfo(
    val accelerate_rate:Float,
    val desc:String,
    val nickname_color:List<String>,
    val rain_coins:Int,
    val resources:List<SuitInfoResource>,
) : BaseBean,Parcelable {
    override fun hashCode(): Int {
        var result = accelerate_rate.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + nickname_color.hashCode()
        result = 31 * result + rain_coins
        result = 31 * result + resources.hashCode()
        return result
    }
    
    override fun toString(): String =
        "SuitInfo(accelerate_rate=$accelerate_rate, desc=$desc, nickname_color=$nickname_color, " +
            "rain_coins=$rain_coins, resources=$resources)"

    override fun describeContents(): Int = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuitInfo) return false
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f. This
        // matches the bit-based Float hashCode used above, so equal objects keep equal hashes.
        if (java.lang.Float.compare(accelerate_rate, other.accelerate_rate) != 0) return false
        if (desc != other.desc) return false
        if (nickname_color != other.nickname_color) return false
        if (rain_coins != other.rain_coins) return false
        if (resources != other.resources) return false
        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(accelerate_rate)
        dest.writeString(desc)
        dest.writeStringList(nickname_color)
        dest.writeInt(rain_coins)
        dest.writeInt(resources.size)
        for(resource in resources) {
            resource.writeToParcel(dest, flags)
        }
    }
    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<SuitInfo> = object : Parcelable.Creator<SuitInfo> {
            override fun createFromParcel(source: Parcel): SuitInfo {
                val accelerateRate = source.readFloat()
                // The !! throws if the parcel holds a null string here. writeToParcel cannot write
                // one, because desc is non-null.
                val desc = source.readString()!!
                val nicknameColor = source.createStringArrayList()!!
                val rainCoins = source.readInt()
                val size = source.readInt()
                // The count read from the parcel sets the initial capacity and the loop bound. A
                // count of 0 gives an empty list without reading any elements.
                val resources = ArrayList<SuitInfoResource>(size)
                for (index in 0 until size) {
                    resources.add(SuitInfoResource.CREATOR.createFromParcel(source))
                }
                return SuitInfo(accelerateRate, desc, nicknameColor, rainCoins, resources)
            }

            override fun newArray(size: Int): Array<SuitInfo?> = arrayOfNulls(size)
        }
    }
}
