/*
 * Rebuilds QuickMatchSuccessMessage instances from a Parcel through the message's Parcel
 * constructor, and makes null-filled arrays of the requested size.
 */
package quickmatch

import android.os.Parcel
import android.os.Parcelable

import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchSuccessMessage

class QuickMatchSuccessMessageCreator : Parcelable.Creator<QuickMatchSuccessMessage> {
    override fun createFromParcel(parcel: Parcel): QuickMatchSuccessMessage {
        return QuickMatchSuccessMessage(parcel)
    }

    override fun newArray(size: Int): Array<QuickMatchSuccessMessage?> {
        return arrayOfNulls(size)
    }
}
