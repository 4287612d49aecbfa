/*
 * Rebuilds QuickMatchStartMessage instances from a Parcel through the message's Parcel
 * constructor, and makes null-filled arrays of the requested size.
 */
package quickmatch

import android.os.Parcel
import android.os.Parcelable

import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchStartMessage

class QuickMatchStartMessageCreator : Parcelable.Creator<QuickMatchStartMessage> {
    override fun createFromParcel(parcel: Parcel): QuickMatchStartMessage {
        return QuickMatchStartMessage(parcel)
    }

    override fun newArray(size: Int): Array<QuickMatchStartMessage?> {
        return arrayOfNulls(size)
    }
}
