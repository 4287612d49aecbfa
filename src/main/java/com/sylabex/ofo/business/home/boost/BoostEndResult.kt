/*
 * Parcelable data holder for boost end figures: a request count, a visitor count and a float views
 * value.
 */
package com.sylabex.ofo.business.home.boost

import android.os.Parcel
import android.os.Parcelable
import com.sylabex.core.platform.BaseBean

data class BoostEndResult(val requests_num: Int, val visitors_num: Int, val views: Float) : BaseBean, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as requests_num, visitors_num, views; CREATOR must read them back in this
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.let { out ->
            out.writeInt((requests_num))
            out.writeInt((visitors_num))
            out.writeFloat((views))
            Unit
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoostEndResult> = com.facebook.login.AppParcelCreator(15)
    }
}
