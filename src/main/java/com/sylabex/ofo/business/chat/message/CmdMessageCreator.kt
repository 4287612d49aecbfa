/*
 * Rebuilds CmdMessage instances from a Parcel through the Parcel constructor and makes null-filled
 * CmdMessage arrays of the requested size.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

class CmdMessageCreator : Parcelable.Creator<CmdMessage?> {
    override fun createFromParcel(parcel: Parcel): CmdMessage {
        return CmdMessage(parcel)
    }

    override fun newArray(size: Int): Array<CmdMessage?> {
        return arrayOfNulls(size)
    }
}
