/*
 * Carries a user's public profile and moves it between Android components through Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order,
 * because a Parcel is read back strictly by position. nicknameShow picks a display name by asking
 * LoginModel about the current user and SecondaryNameCache about everyone else. toUserInfo copies
 * part of the profile into a UserInfo.
 */
package com.sylabex.ofo.business.login.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.config.SecondaryNameCache
import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.PartyLevelInfo

/**
 * @FileName:
 * com.sylabex.ofo.business.login.entity.VirtualInfo
 */
data class VirtualInfo(
    var virtual_uid: String = "",
    var gender: String? = "",
    var nickname: String? = "",
    var avatar: String? = "",
    var age: Int = 1,
    var bio: String = "",
    var new_party: String = "",
    var party_level_info: PartyLevelInfo? = null,
    var on_mic: Boolean = false,
    var follow_relation: Int = 3,
    var frame: String? = null,
    var purchased_avatar: Boolean = true,
    var v_country: String = "",
    var v_country_emoji: String = "",
    val real_uid: String = ""
) : BaseBean, Parcelable {

    // Prefers a non-empty secondary name stored for this user, except for the user's own entry.
    val nicknameShow: String?
        get() = if (LoginModel.isCurrentUser(virtual_uid)) {
            nickname
        } else {
            (SecondaryNameCache.secondaryNames[virtual_uid]
                ?.to_user_name?.takeIf { it.isNotEmpty() }
                ?: nickname)
        }

    /**
     * Fields go out in constructor order. A new field must be added at the same position here and
     * in createFromParcel, or every later read lands on the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(virtual_uid)
        parcel.writeString(gender)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeInt(age)
        parcel.writeString(bio)
        parcel.writeString(new_party)
        // This is written even when null, and createFromParcel rebuilds it with PartyLevelInfo's
        // class loader.
        parcel.writeParcelable(party_level_info, flags)
        // Booleans travel as ints (true is 1, false is 0), and on reading only 1 counts as true.
        parcel.writeInt(if (on_mic) 1 else 0)
        parcel.writeInt(follow_relation)
        parcel.writeString(frame)
        parcel.writeInt(if (purchased_avatar) 1 else 0)
        parcel.writeString(v_country)
        parcel.writeString(v_country_emoji)
        parcel.writeString(real_uid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VirtualInfo> {
        override fun createFromParcel(parcel: Parcel): VirtualInfo {
            // A null string read back for a non-null field such as virtual_uid or bio becomes "",
            // while gender, nickname, avatar and frame keep null.
            return VirtualInfo(
                virtual_uid = parcel.readString() ?: "",
                gender = parcel.readString(),
                nickname = parcel.readString(),
                avatar = parcel.readString(),
                age = parcel.readInt(),
                bio = parcel.readString() ?: "",
                new_party = parcel.readString() ?: "",
                party_level_info = parcel.readParcelable(PartyLevelInfo::class.java.classLoader),
                on_mic = parcel.readInt() == 1,
                follow_relation = parcel.readInt(),
                frame = parcel.readString(),
                purchased_avatar = parcel.readInt() == 1,
                v_country = parcel.readString() ?: "",
                v_country_emoji = parcel.readString() ?: "",
                real_uid = parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<VirtualInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only identity and profile fields are copied, so on_mic, follow_relation, new_party,
     * purchased_avatar and the country fields do not reach the UserInfo.
     */
    fun toUserInfo(): UserInfo {
        val userInfo = UserInfo()
        // A null avatar becomes "" here, and frame gets the same treatment below.
        userInfo.avatar = avatar.orEmpty()
        userInfo.nickname = nickname
        userInfo.age = age
        userInfo.virtual_uid = virtual_uid
        userInfo.gender = gender
        userInfo.bio = bio
        userInfo.party_level_info = party_level_info
        userInfo.frame = frame.orEmpty()
        userInfo.real_uid = real_uid ?: ""
        return userInfo
    }
}
