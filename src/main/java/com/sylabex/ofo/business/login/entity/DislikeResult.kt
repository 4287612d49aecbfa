/*
 * Holds four values: a first-photo flag defaulting to true, a picture id defaulting to empty, and
 * two optional nested objects. Its toString, hashCode and equals all cover the same four
 * properties.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class DislikeResult(
    var has_first_photo: Boolean = true,  // First picture #default:True
    var users_who_deal_with_abnormal_pictures: PicturesAbnormal? = null,
    var fileid: String = "",  // Picture id
    var boost_exposure: BoostExposureBean? = null,
) : BaseBean {
    override fun toString(): String {
        return "DislikeResult(has_first_photo=$has_first_photo, users_who_deal_with_abnormal_pictures=$users_who_deal_with_abnormal_pictures, fileid=$fileid, boost_exposure=$boost_exposure)"
    }

    override fun hashCode(): Int {
        // Folds the properties in order with the usual 31 multiplier, and null nested objects add
        // 0. A default instance gives 1231, then 38161, 1182991 and 36672721.
        var result = has_first_photo.hashCode()
        result = 31 * result + (users_who_deal_with_abnormal_pictures?.hashCode() ?: 0)
        result = 31 * result + fileid.hashCode()
        result = 31 * result + (boost_exposure?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DislikeResult) return false

        if (has_first_photo != other.has_first_photo) return false
        // Nested objects are compared through their own equals via ==, so null matches only null.
        if (users_who_deal_with_abnormal_pictures != other.users_who_deal_with_abnormal_pictures) return false
        if (fileid != other.fileid) return false
        if (boost_exposure != other.boost_exposure) return false

        return true
    }

}
