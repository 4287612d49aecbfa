/*
 * Handles taps on a profile cover tile in one of two modes, fixed by the constructor used. Mode 0,
 * built from a PartyAction, opens a picker to add one cover. Mode 1, built from a CoverInfo on an
 * ImageView, deletes that cover. Each path first clears the view's clickable flag, so taps are
 * ignored while it stays false, and then hands its result to the edit activity.
 */
package com.sylabex.party

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.sylabex.ofo.business.components.WorkManagerHolder
import android.view.View
import android.widget.ImageView
import com.google.android.gms.measurement.internal.a
import com.sylabex.ofo.business.login.LoginModel

class CoverPhotoClickListener constructor(@JvmField val clickView: View, @JvmField val activity: PartyProfileEditActivity, @JvmField val cover: PartyAction, @JvmField val mode: Int) : View.OnClickListener {
    constructor(view: View, coverInfo: PartyAction, partyProfileEditActivity: PartyProfileEditActivity) : this(view, partyProfileEditActivity, coverInfo, 0)
    constructor(view: ImageView, partyProfileEditActivity: PartyProfileEditActivity, coverInfo: CoverInfo) : this(view, partyProfileEditActivity, coverInfo, 1)

    override fun onClick(view: View) {
        if (this.mode == 0) {
            // A tap on a view that is not clickable does nothing. An action other than
            // PartyAddAction only loses clickability here.
            if (this.clickView.isClickable) {
                this.clickView.isClickable = false
                if (this.cover is PartyAddAction) {
                    // The system photo picker when it is there, else the in-app gallery (whose
                    // result PartyUploadCallback uploads as a cover).
                    activity.imagePicker.launchSinglePick(null, { photo -> activity.updateCoverPhotos(listOf(photo.absoluteFilePath)) }, {
                        PictureSelector.create(activity)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(WorkManagerHolder.workManager)
                            .setCropEngine(PartyCropFileEngine())
                            .setMaxSelectNum(1)
                            .forResult(PartyUploadCallback(activity, 1))
                    })
                }
                a.D(this.clickView, 25, 500L)
            }
        } else if (this.clickView.isClickable) {
            this.clickView.isClickable = false
            this.activity.showLoading()
            // Copies the user's cover list, or starts from an empty list when it is null, so the
            // removal below works on a separate list. For example, [a, b] with b removed sends
            // [a].
            val albums = ArrayList(LoginModel.currentUser.coverPhotoList ?: ArrayList())
            // Throws ClassCastException unless the cover is a CoverInfo. It removes by fileId.
            albums.remove((this.cover as CoverInfo).fileId)
            // Sends the whole remaining list under cover_photos rather than naming only the
            // removed cover.
            this.activity.loginViewModel.updateUserInfo(mapOf("cover_photos" to albums), true, "", fromParty = true)
            a.D(this.clickView, 26, 500L)
        }
    }
}
