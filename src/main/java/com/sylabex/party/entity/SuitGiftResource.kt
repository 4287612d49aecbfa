/*
 * Holds one gift resource record whose fields are all nullable, and makes it Parcelable by hand.
 * toString, equals and hashCode each list the properties in constructor order. writeToParcel and
 * CREATOR.createFromParcel are a matched pair: they must visit fields in the same order with the
 * same encoding. Strings are written directly, and each nullable Int is written as a presence flag
 * followed by the value. Adding, removing or reordering a property means changing all five of
 * these methods together.
 */
package com.sylabex.party.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class SuitGiftResource(
    val fileid:String? = null,
    val num:Int? = null,
    val resource_id:String? = null,
    val r_id:String? = null,
    val resource_type:String? = null,
    val thumbnail:String? = null,
    val valid_day:Int? = null,
    val effect_type:Int? = null,
    val floating_bar:String? = null,
    val price:Int? = null,
    val name:String? = null,
) : BaseBean,Parcelable {
    
    override fun toString(): String =
        "SuitGiftResource(fileid=$fileid, num=$num, resource_id=$resource_id, r_id=$r_id, " +
            "resource_type=$resource_type, thumbnail=$thumbnail, valid_day=$valid_day, " +
            "effect_type=$effect_type, floating_bar=$floating_bar, price=$price, name=$name)"

    /**
     * Compares every property with Kotlin ==, so two nulls count as equal and a null never equals
     * a value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuitGiftResource) return false
        if (fileid != other.fileid) return false
        if (num != other.num) return false
        if (resource_id != other.resource_id) return false
        if (r_id != other.r_id) return false
        if (resource_type != other.resource_type) return false
        if (thumbnail != other.thumbnail) return false
        if (valid_day != other.valid_day) return false
        if (effect_type != other.effect_type) return false
        if (floating_bar != other.floating_bar) return false
        if (price != other.price) return false
        if (name != other.name) return false
        return true
    }

    /**
     * Folds the fields with multiplier 31, and a null counts as 0. Every field that equals
     * compares feeds in, so equal objects hash equal. For example, with only num = 2 set, the
     * result is 2 multiplied by 31 nine times, once for each later field.
     */
    override fun hashCode(): Int {
        var result = fileid?.hashCode() ?: 0
        result = 31 * result + (num?.hashCode() ?: 0)
        result = 31 * result + (resource_id?.hashCode() ?: 0)
        result = 31 * result + (r_id?.hashCode() ?: 0)
        result = 31 * result + (resource_type?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (valid_day?.hashCode() ?: 0)
        result = 31 * result + (effect_type?.hashCode() ?: 0)
        result = 31 * result + (floating_bar?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int = 0
    // Nullable ints are written as a 0/1 presence flag followed by the value when present.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(fileid)
        val u_num = num
        // Copying to a local lets the null check smart-cast to Int. num = 5 writes 1 then 5, while
        // null writes a single 0 and no value slot.
        if(u_num == null) writeInt(0) else { writeInt(1);writeInt(u_num) }
        writeString(resource_id)
        writeString(r_id)
        writeString(resource_type)
        writeString(thumbnail)
        val u_valid_day = valid_day
        if(u_valid_day == null) writeInt(0) else { writeInt(1);writeInt(u_valid_day) }
        val u_effect_type = effect_type
        if(u_effect_type == null) writeInt(0) else { writeInt(1);writeInt(u_effect_type) }
        writeString(floating_bar)
        val u_price = price
        if(u_price == null) writeInt(0) else { writeInt(1);writeInt(u_price) }
        writeString(name)
        Unit
    }
    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<SuitGiftResource> = object : Parcelable.Creator<SuitGiftResource> {
            // Reads in exactly the order writeToParcel wrote. Kotlin evaluates arguments left to
            // right, which keeps each read aligned with its constructor position. Each flag
            // readInt is consumed first, and the value readInt runs only when the flag is nonzero,
            // matching the one-int encoding of null.
            override fun createFromParcel(source: Parcel): SuitGiftResource = SuitGiftResource(
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
            )

            override fun newArray(size: Int): Array<SuitGiftResource?> = arrayOfNulls(size)
        }
    }
}
