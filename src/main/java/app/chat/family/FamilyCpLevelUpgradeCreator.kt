/*
 * Supplies the Parcelable creator for the family CP level-upgrade message: each parcel goes
 * straight to the message's Parcel constructor, and arrays are allocated empty.
 */
package app.chat.family

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.ofo.business.chat.message.family.FamilyCpLevelUpgradeMessage

class FamilyCpLevelUpgradeCreator : Parcelable.Creator<FamilyCpLevelUpgradeMessage> {
    override fun createFromParcel(parcel: Parcel): FamilyCpLevelUpgradeMessage {
        return FamilyCpLevelUpgradeMessage(parcel)
    }

    override fun newArray(size: Int): Array<FamilyCpLevelUpgradeMessage?> {
        return arrayOfNulls(size)
    }
}
