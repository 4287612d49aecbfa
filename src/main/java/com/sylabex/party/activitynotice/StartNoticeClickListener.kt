/*
 * Handles the start-notice dialog's clicks, with one type per control. Type 0 opens the poster
 * page with the current poster preselected, and type 1 picks and crops an image at the dialog's
 * aspect ratio. Types 2 and 3 open the start-time and duration pickers, and any other type
 * submits. Both pickers report through StartNoticeMediaCallback, which writes each chosen value
 * into the dialog. Submitting does nothing until a start time has been chosen.
 */
package com.sylabex.party.activitynotice

import android.net.Uri
import android.view.View
import android.widget.EditText
import com.didi.drouter.router.h_2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.DateUtils
import helper.RouterUtils
import helper.ViewUtils

class StartNoticeClickListener(
    private val dialog: PartyActivityStartNoticeDialog,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (RouterUtils.build("/party/activityNoticePoster").u("preSelectedPoster", dialog.poster) as h_2)
                    .A(null)
            }
            1 -> {
                val picker = dialog.photoPicker
                // The crop ratio is set on the dialog's picker just before each launch, so it
                // always follows the current cropWidth and cropHeight.
                picker.aspectRatioX = dialog.cropWidth
                picker.aspectRatioY = dialog.cropHeight
                // The picked (cropped) file is uploaded; the upload callback loads the poster.
                // Without the system photo picker the gallery opens with the same crop.
                picker.launchSinglePick(
                    SelectPosterNoop,
                    { result -> SelectPosterUriCallback(dialog).invoke(Uri.fromFile(java.io.File(result.absoluteFilePath)).toString()) },
                    SelectPosterGalleryLauncher(dialog)
                )
            }
            2 -> {
                val context = dialog.context
                val picker = StartTimePickerDialog()
                picker.callback = StartNoticeMediaCallback(dialog)
                ViewUtils.showDialog(context, picker)
            }
            3 -> {
                val context = dialog.context
                val picker = DurationPickerDialog()
                // StartNoticeMediaCallback keeps no state besides the dialog, so a new one per
                // picker is enough and every result lands in the dialog.
                picker.listener = StartNoticeMediaCallback(dialog)
                ViewUtils.showDialog(context, picker)
            }
            else -> {
                // Without a start time the click is ignored and no request is built.
                if (dialog.startTime != null) {
                    val viewModel = dialog.viewModel
                    val userId = LoginModel.userInfo.virtual_uid
                    val partyId = dialog.partySession.room.id
                    val time = dialog.startTime!!.time
                    val format = DateUtils.dateFormat
                    // The pattern is applied right before formatting, so whatever pattern the
                    // formatter last held, the sent value is year-first with a 24-hour clock and
                    // seconds.
                    format.applyPattern("yyyy-MM-dd HH:mm:ss")
                    val startTime = format.format(time)
                    val desc = dialog.binding.vgNotice.text.toString()
                    val background = dialog.poster
                    // This is the index chosen in the duration picker, not a length of time.
                    val duration = dialog.selectedIndex
                    val map = HashMap<String, Any>()
                    map["user_id"] = userId
                    map["party_id"] = partyId
                    map["start_time"] = startTime
                    map["desc"] = desc
                    map["background"] = background
                    map["duration"] = duration
                    // The full map goes to the view model, and the network call and its result are
                    // handled there.
                    viewModel.createActivity(map)
                }
            }
        }
    }
}
