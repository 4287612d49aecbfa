/*
 * Rebuilds ServerCmdMessage objects from a parcel by calling their parcel constructor, and gives
 * null-filled arrays of the requested size.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

class ServerCmdMessageCreator : Parcelable.Creator<ServerCmdMessage> {

    override fun createFromParcel(source: Parcel): ServerCmdMessage? {
        return ServerCmdMessage(source)
    }

    override fun newArray(size: Int): Array<ServerCmdMessage?> {
        return arrayOfNulls(size)
    }
}
