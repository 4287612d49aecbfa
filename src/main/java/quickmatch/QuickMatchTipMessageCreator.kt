/*
 * Rebuilds QuickMatchTipMessage instances from a Parcel through the message's Parcel constructor,
 * and makes null-filled arrays of the requested size.
 */
package quickmatch

import android.os.Parcel
import android.os.Parcelable

import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchTipMessage

class QuickMatchTipMessageCreator : Parcelable.Creator<QuickMatchTipMessage> {
    override fun createFromParcel(parcel: Parcel): QuickMatchTipMessage {
        return QuickMatchTipMessage(parcel)
    }

    override fun newArray(size: Int): Array<QuickMatchTipMessage?> {
        return arrayOfNulls(size)
    }
}
