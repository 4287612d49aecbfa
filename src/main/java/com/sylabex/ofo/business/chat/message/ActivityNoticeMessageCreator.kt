/*
 * Parcelable factory that rebuilds an ActivityNoticeMessage by handing the Parcel to its
 * constructor and makes null-filled arrays of it.
 */
package com.sylabex.ofo.business.chat.message

import android.os.Parcel
import android.os.Parcelable

class ActivityNoticeMessageCreator : Parcelable.Creator<ActivityNoticeMessage?> {
    override fun createFromParcel(parcel: Parcel): ActivityNoticeMessage {
        return ActivityNoticeMessage(parcel)
    }

    override fun newArray(size: Int): Array<ActivityNoticeMessage?> {
        return arrayOfNulls(size)
    }
}
