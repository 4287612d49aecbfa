/*
 * Holds one suit's gift bundle (display resources, acceleration values, a coin count, nickname
 * colours and giveaway gifts) and moves it across Android Parcels by hand. writeToParcel and the
 * Parcel constructor walk the fields in the same fixed order. Each nullable number or nested
 * object is preceded by an int flag: 0 means null and nothing follows, 1 means the value follows.
 * CREATOR sends unparcelling to that constructor, so both sides must change together when a field
 * is added or moved.
 */
package com.sylabex.party.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class PartySuitGiftInfo(
    val charisma_acceleration: Float?,
    val chat_bubble: SuitGiftResource? = null,
    val coins_rain: Int? = null,
    val entrance_effect: SuitGiftResource? = null,
    val exclusive_gift: ExclusiveGift? = null,
    val gift_animation: SuitGiftResource? = null,
    val gift_tray: SuitGiftResource? = null,
    val nickname_discoloration: List<String>?,
    val profile_costume: ProfileCostume?,
    val wealth_acceleration: Float?,
    val suit_id: String?,
    val suit_info: SuitInfo?,
    val giveaway: List<GiftAwayGift>?
) : BaseBean, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartySuitGiftInfo> = object : Parcelable.Creator<PartySuitGiftInfo> {
            override fun createFromParcel(parcel: Parcel): PartySuitGiftInfo = PartySuitGiftInfo(parcel)

            // Returns an all-null array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<PartySuitGiftInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and any drift makes every later
     * read consume the wrong bytes. For example, a null chat_bubble is written as a single 0, so
     * this reads 0, yields null, and moves straight on to the flag for coins_rain.
     */
    constructor(parcel: Parcel) : this(
        charisma_acceleration = if (parcel.readInt()==0) null else parcel.readFloat(),
        chat_bubble = if (parcel.readInt()==0) null else SuitGiftResource.CREATOR.createFromParcel(parcel),
        coins_rain = if (parcel.readInt()==0) null else parcel.readInt(),
        entrance_effect = if (parcel.readInt()==0) null else SuitGiftResource.CREATOR.createFromParcel(parcel),
        exclusive_gift = if (parcel.readInt()==0) null else parcelableCreator<ExclusiveGift>().createFromParcel(parcel),
        gift_animation = if (parcel.readInt()==0) null else SuitGiftResource.CREATOR.createFromParcel(parcel),
        gift_tray = if (parcel.readInt()==0) null else SuitGiftResource.CREATOR.createFromParcel(parcel),
        nickname_discoloration = parcel.createStringArrayList(),
        profile_costume = if (parcel.readInt()==0) null else parcelableCreator<ProfileCostume>().createFromParcel(parcel),
        wealth_acceleration = if (parcel.readInt()==0) null else parcel.readFloat(),
        suit_id = parcel.readString(),
        suit_info = if (parcel.readInt()==0) null else SuitInfo.CREATOR.createFromParcel(parcel),
        giveaway = if (parcel.readInt()==0) null else {
            // A giveaway is laid out as flag, count, then items. Two gifts arrive as 1, 2, gift,
            // gift, while an empty list arrives as 1, 0 and reads back as an empty list rather
            // than null.
            val size = parcel.readInt()
            arrayListOf<GiftAwayGift>().apply {
                repeat(size) {
                    add(GiftAwayGift.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    /**
     * Zero declares that the parcelled contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(charisma_acceleration==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(charisma_acceleration)
        }
        if(chat_bubble==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            chat_bubble.writeToParcel(parcel, flags)
        }
        if(coins_rain==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(coins_rain)
        }
        if(entrance_effect==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            entrance_effect.writeToParcel(parcel, flags)
        }
        if(exclusive_gift==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            exclusive_gift.writeToParcel(parcel, flags)
        }
        if(gift_animation==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            gift_animation.writeToParcel(parcel, flags)
        }
        if(gift_tray==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            gift_tray.writeToParcel(parcel, flags)
        }
        // No presence flag here because writeStringList encodes null itself, and
        // createStringArrayList turns that back into null.
        parcel.writeStringList(nickname_discoloration)
        if(profile_costume==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            profile_costume.writeToParcel(parcel, flags)
        }
        if(wealth_acceleration==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(wealth_acceleration)
        }
        // writeString also encodes null itself, matching readString on the read side.
        parcel.writeString(suit_id)
        if(suit_info==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            suit_info.writeToParcel(parcel, flags)
        }
        // A null list writes only the flag, and the count follows only when the list is present.
        if(giveaway==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(giveaway.size)
            giveaway.forEach { it.writeToParcel(parcel, flags) }
        }
    }
}
