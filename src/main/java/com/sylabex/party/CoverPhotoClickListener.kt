package com.sylabex.party

import android.view.View
import android.widget.ImageView
import com.google.android.gms.measurement.internal.a
import com.sylabex.ofo.business.login.LoginModel

/**
 * mode 0 comes from the View constructor and adds a cover. mode 1 comes from the ImageView
 * constructor and deletes one.
 */
class CoverPhotoClickListener constructor(@JvmField val clickView: View, @JvmField val activity: PartyProfileEditActivity, @JvmField val cover: CoverInfo, @JvmField val mode: Int) : View.OnClickListener {
    constructor(view: View, coverInfo: CoverInfo, partyProfileEditActivity: PartyProfileEditActivity) : this(view, partyProfileEditActivity, coverInfo, 0)
    constructor(view: ImageView, partyProfileEditActivity: PartyProfileEditActivity, coverInfo: CoverInfo) : this(view, partyProfileEditActivity, coverInfo, 1)

    override fun onClick(view: View) {
        if (this.mode == 0) {
            if (this.clickView.isClickable) {
                // Turned off at once so repeated taps are ignored while this one is handled.
                this.clickView.isClickable = false
                // Only the add tile opens the picker. Other covers in mode 0 just absorb the tap.
                if (this.cover is PartyAddAction) {
                    activity.imagePicker.pick(null, { photos -> activity.updateCoverPhotos(photos) }, { it: Boolean -> if (it) activity.showLoading() else activity.hideLoading() })
                }
                a.D(this.clickView, 25, 500L)
            }
        } else if (this.clickView.isClickable) {
            this.clickView.isClickable = false
            this.activity.showLoading()
            // A missing list becomes empty, so the update then sends an empty cover list.
            val albums = LoginModel.currentUser.coverPhotoList ?: ArrayList()
            // Throws ClassCastException unless the cover is a CoverPhotoItem. It removes by
            // fileId.
            albums.remove((this.cover as CoverPhotoItem).fileId)
            this.activity.loginViewModel.updateUserInfo(mapOf("cover_photos" to albums), true, "", refresh = true)
            a.D(this.clickView, 26, 500L)
        }
    }
}
