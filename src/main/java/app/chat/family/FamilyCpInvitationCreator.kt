/*
 * Supplies the Parcelable creator for the family CP invitation message: each parcel is handed to
 * the message's own Parcel constructor, and arrays start as nulls.
 */
package app.chat.family

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.ofo.business.chat.message.family.FamilyCpInvitationMessage

class FamilyCpInvitationCreator : Parcelable.Creator<FamilyCpInvitationMessage> {
    override fun createFromParcel(parcel: Parcel): FamilyCpInvitationMessage {
        return FamilyCpInvitationMessage(parcel)
    }

    override fun newArray(size: Int): Array<FamilyCpInvitationMessage?> {
        return arrayOfNulls(size)
    }
}
