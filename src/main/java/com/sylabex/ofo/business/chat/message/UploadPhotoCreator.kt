/*
 * Rebuilds UploadPhoto objects from a Parcel through UploadPhoto's Parcel constructor and makes
 * null-filled arrays of any requested size.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

class UploadPhotoCreator : Parcelable.Creator<UploadPhoto> {
    override fun createFromParcel(parcel: Parcel): UploadPhoto {
        return UploadPhoto(parcel)
    }

    override fun newArray(size: Int): Array<UploadPhoto?> {
        return arrayOfNulls(size)
    }
}
