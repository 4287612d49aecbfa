/*
 * Rebuilds MatchMessageContent through its Parcel constructor; new arrays start filled with nulls.
 */
package com.sylabex.ofo.business.match

import android.os.Parcel
import android.os.Parcelable

class MatchMessageContentCreator : Parcelable.Creator<MatchMessageContent> {
    override fun createFromParcel(parcel: Parcel) = MatchMessageContent(parcel)
    override fun newArray(size: Int): Array<MatchMessageContent?> = arrayOfNulls(size)
}
