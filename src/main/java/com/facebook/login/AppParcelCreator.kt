/*
 * Rebuilds Family, BoostEndResult and seek bar SavedState objects from parcels through one
 * Parcelable.Creator, with kind choosing the class for both reading and array creation. Only kinds
 * 14, 15 and 17 are handled; any other kind throws IllegalArgumentException in either method. Each
 * branch reads in a fixed sequence, so it must change in step with the matching writeToParcel.
 */
package com.facebook.login

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.family.Family
import com.sylabex.ofo.business.home.boost.BoostEndResult
import com.sylabex.ofo.business.home.seekbar.SavedState

/**
 * The parcel creators of several app classes in one; [kind] picks the class. Each reads the fields
 * in the order that class's writeToParcel writes them.
 */
class AppParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // Booleans arrive as ints, where non-zero means true; every string except the third
        // becomes empty when the parcel holds null.
        14 -> Family(
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString().orEmpty(),
            parcel.readInt() != 0,
        )
        15 -> BoostEndResult(parcel.readInt(), parcel.readInt(), parcel.readFloat())
        // The constructor gets the parcel first, then the six seek bar fields are read in exactly
        // this order.
        17 -> SavedState(parcel).apply {
            progress = parcel.readFloat()
            minValue = parcel.readFloat()
            maxValue = parcel.readFloat()
            decimalPlaces = parcel.readInt()
            startValue = parcel.readFloat()
            endValue = parcel.readFloat()
        }
        else -> throw IllegalArgumentException("no parcel creator of kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        14 -> arrayOfNulls<Family>(size)
        15 -> arrayOfNulls<BoostEndResult>(size)
        17 -> arrayOfNulls<SavedState>(size)
        else -> throw IllegalArgumentException("no parcel creator of kind $kind")
    } as Array<T?>
}
