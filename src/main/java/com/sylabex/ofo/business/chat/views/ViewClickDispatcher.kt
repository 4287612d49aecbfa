/*
 * Routes clicks from many screens, dialogs and views through one View.OnClickListener. The
 * constructor takes a target object and an integer action id, and onClick switches on that id,
 * casts the target to the type the branch expects and runs that screen's click logic inline. The
 * branches dismiss dialogs, finish or start activities, build analytics events, or collect request
 * parameters and pass them to the target's view model. The dispatcher keeps no state of its own,
 * and all state it reads or writes lives on the target. The id and the target type must match,
 * because each cast is unchecked and throws ClassCastException on a mismatch.
 */
package com.sylabex.ofo.business.chat.views

import android.content.Intent
import android.view.View
import android.widget.EditText
import appcontext.AppContextHolder as AppContextHelper
import bus.AppEventBus
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.analyse.GAEvent as AnalyseEvent
import com.sylabex.ofo.business.chat.entity.ReportMessageEntity
import com.sylabex.ofo.business.components.ListLoadingEmptyView
import com.sylabex.ofo.business.home.adapter.AddItemView
import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.business.home.authentication.BottomSheetComponentHost as CertifyPopupDialog
import com.sylabex.ofo.business.home.authentication.LackPhotoDialogFragment as CertifyProfileDialog
import com.sylabex.ofo.business.home.authentication.DialogComponentHost as CertifyTipDialog
import com.sylabex.ofo.business.home.batch.BatchSendActivity
import com.sylabex.ofo.business.home.boost.BoostCardView
import com.sylabex.ofo.business.home.boost.BoostGuideDialog
import com.sylabex.ofo.business.home.boost.BoostTimeDialog
import com.sylabex.ofo.business.home.boost.BoostNowHelper
import com.sylabex.ofo.business.home.fragment.HomeBioBottomSheetDialogFragment
import com.sylabex.ofo.business.home.fragment.BulbAnimationFragment as HomeGuideDialogFragment
import com.sylabex.ofo.business.home.fragment.HomeLookForBottomSheetDialogFragment
import com.sylabex.ofo.business.home.fragment.HomePictureFourBottomSheetDialogFragment
import com.sylabex.ofo.business.home.report.ReportActivity
import com.sylabex.ofo.business.home.request.AllRequestFragment
import com.sylabex.ofo.business.home.request.RequestFragment
import com.sylabex.ofo.business.home.request.VisitorsFragment
import com.sylabex.ofo.business.home.tipsdialog.DeletePictureDialog
import com.sylabex.ofo.business.home.tipsdialog.AvatarGridFragment as GetFriendDialog
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity
import com.sylabex.ofo.business.login.AgeConfirmFragment as AgeConfirmDialog
import com.sylabex.ofo.business.login.EmailTipDialogFragment as LoginTipDialog
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.ranking.showTip
import events.BatchSendFinishEvent
import likes.LikeNoticeDialog
import likes.LikeTipDialog
import likes.QuickBuyCancelDialog
import notice.NoticeDialog
import notice.NoticeTipDialog
import tracking.putParams

/**
 * Shared click listener; [actionId] selects which handler runs for [target].
 */
class ViewClickDispatcher(
    @JvmField val target: Any,
    @JvmField val actionId: Int,
) : View.OnClickListener {

    /**
     * The view argument may be null. Only branches 12 and 14 use it, and both force-unwrap it, so
     * a null view throws there.
     */
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                val bannerView = target as ImNewMemberBannerView
                // The flag is set along with hiding the banner. GONE also removes the banner from
                // layout, so it takes no space, unlike INVISIBLE.
                bannerView.isClosed = true
                bannerView.visibility = View.GONE
            }
            // Passes the click to footerText, so whatever click listener that view has does the
            // work.
            1 -> { (target as ProfileCardView).binding.footerText.performClick() }
            2 -> {
                val listener = (target as ListLoadingEmptyView).loadListener
                // Without a loadListener the branch returns before showLoading, so the view is
                // never put into a loading state that no listener would follow up.
                if (listener == null) {
                    return
                }
                (target as ListLoadingEmptyView).showLoading()
                // The listener is notified only after showLoading, so the loading UI is already
                // visible when the callback runs.
                listener.onLoadingChanged(false)
            }
            // The safe call makes the click a no-op when onAddClick is null.
            3 -> { (target as AddItemView).onAddClick?.invoke() }
            4 -> {
                val dialog =
                    target as CertifyProfileDialog
                // ProfileActivity is launched only when the dialog is not already hosted by one.
                // If activity is null, the !is check is true and it still launches.
                // FLAG_ACTIVITY_NEW_TASK is required because the start goes through the
                // Application context, not an Activity.
                if (dialog.activity !is ProfileActivity) {
                    val context = AppContextHelper.getApplication()
                    val application = AppContextHelper.getApplication()
                    context.startActivity(Intent(application, ProfileActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })
                }
                // dismissAllowingStateLoss dismisses even after the host has saved its state,
                // avoiding IllegalStateException. The dismissal may then be lost if the state is
                // restored.
                dialog.dismissAllowingStateLoss()
            }
            5 -> { (target as CertifyTipDialog).dismissAllowingStateLoss() }
            6 -> {
                val dialog =
                    target as CertifyPopupDialog
                dialog.dismissAllowingStateLoss()
                // The page name comes from the dialog itself, so the same popup reports whichever
                // page opened it.
                AnalyseEvent("click").also {
                    it.setPageName(dialog.pageName)
                    it.setPageElement("certify_popup")
                    it.setCampaign("picture")
                }.track()
            }
            7 -> {
                val batchSendActivity =
                    target as BatchSendActivity
                AnalyseEvent("click").also {
                    it.setPageElement("finish_batch_send")
                    it.setPageName("home")
                    it.setCampaign("batch_send_request")
                }.track()
                // The event is posted before finish(), so bus subscribers hear that batch sending
                // ended as the activity closes.
                AppEventBus.getDefault().post(BatchSendFinishEvent())
                batchSendActivity.finish()
            }
            8 -> {
                (target as BoostGuideDialog).dismiss()
            }
            9 -> {
                (target as BoostCardView).context.apply {
                    androidx.work.n_2.f().apply {
                        setPageName("home")
                        setCampaign("social")
                        setPageElement("guide_boost_card")
                    }.track()
                    // Starts boosting with the source string "boost_guide" and the flag true,
                    // after the tracking call above.
                    BoostNowHelper.startBoostNow(this, "boost_guide", true)
                }
            }
            10 -> {
                (target as BoostTimeDialog).dismissAllowingStateLoss()
            }
            11 -> {
                (target as HomeGuideDialogFragment).dismissAllowingStateLoss()
            }
            12 -> {
                val homeBioBottomSheetDialogFragment = target as HomeBioBottomSheetDialogFragment
                androidx.work.n_2.f().apply {
                    setPageElement("bio")
                    setPageName("home")
                    setCampaign("social")
                }.track()
                // The flag is set before the update request, so it is already in place when the
                // view model reports back.
                homeBioBottomSheetDialogFragment.dismissOnError = true
                com.bumptech.glide.e_2.N(view!!)
                homeBioBottomSheetDialogFragment.showLoading()
                // The keyboard is hidden before the loading state and the request proceed.
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(homeBioBottomSheetDialogFragment.binding.etBio)
                // The bio text is trimmed before sending, so "  hi " becomes "hi". Text that is
                // empty after trimming is still sent.
                homeBioBottomSheetDialogFragment.viewModel.updateUserInfo(com.applovin.exoplayer2.e.i.A_2.q("bio", (homeBioBottomSheetDialogFragment.binding.etBio).text.toString().trim()))
            }
            13 -> {
                val homeLookForBottomSheetDialogFragment = target as HomeLookForBottomSheetDialogFragment
                // When no goal is selected, the click does nothing, and no event is tracked.
                if (homeLookForBottomSheetDialogFragment.selectedGoal == null) {
                    return
                }
                androidx.work.n_2.f().apply {
                    setPageElement("looking_for")
                    setPageName("home")
                    setCampaign("social")
                }.track()
                homeLookForBottomSheetDialogFragment.dismissOnError = true
                homeLookForBottomSheetDialogFragment.showLoading()
                // The !! relies on selectedGoal still being non-null after the check at the top of
                // this branch.
                homeLookForBottomSheetDialogFragment.viewModel.updateUserSetting(homeLookForBottomSheetDialogFragment.selectedGoal!!)
            }
            14 -> {
                val homePictureFourBottomSheetDialogFragment = target as HomePictureFourBottomSheetDialogFragment
                // isDismissPending guards against double submission. The first click sets it to
                // true below, and any later click returns here.
                if (homePictureFourBottomSheetDialogFragment.isDismissPending) {
                    return
                }
                androidx.work.n_2.f().apply {
                    setPageElement("more_picture")
                    setPageName("home")
                    setCampaign("social")
                }.track()
                homePictureFourBottomSheetDialogFragment.isDismissPending = true
                com.bumptech.glide.e_2.N(view!!)
                homePictureFourBottomSheetDialogFragment.showLoading()
                val arrayList = ArrayList<String>()
                // Only items with a non-empty filedId are kept, in order. For example, ids "a",
                // null, "" and "b" give ["a", "b"].
                homePictureFourBottomSheetDialogFragment.items.iterator().forEach { item: UploadPictureBean ->
                    if (!item.filedId.isNullOrEmpty()) {
                        arrayList.add(item.filedId!!)
                    }
                }
                // The list is sent under "photos" even when it is empty, with pageName "personal".
                homePictureFourBottomSheetDialogFragment.viewModel.updateUserInfo(mapOf(Pair("photos", arrayList)), pageName = "personal")
            }
            15 -> {
                val reportActivity =
                    target as ReportActivity
                AnalyseEvent("click").also {
                    it.putParam("page_name", "report")
                    it.putParams("page_element", "submit", "campaign", "common")
                }
                // A reportType of "-1" stops submission: a tip is shown and the method returns
                // before any loading state or request.
                if (reportActivity.reportType == "-1") {
                    reportActivity.getString(R.string.report_select_alert).showTip()
                    return
                }
                reportActivity.showLoading()
                val arrayList2 = ArrayList<String>()
                // Images with no upload result, or whose file_id is null or empty, are skipped.
                reportActivity.images.iterator().forEach { info: ReportImageInfo ->
                    if (info.uploadPicResult != null && !info.uploadPicResult!!.file_id.isNullOrEmpty()) {
                        arrayList2.add(info.uploadPicResult!!.file_id!!)
                    }
                }
                val arrayList3 = ArrayList<String>()
                // pics_2 holds at most one id: extraPicId, when it is non-empty.
                if (!reportActivity.extraPicId.isNullOrEmpty()) {
                    arrayList3.add(reportActivity.extraPicId!!)
                }
                // The map is mutable so that chat_record, party_id and matchId can be added below
                // only when present.
                val params = mutableMapOf(
                    Pair("reason", reportActivity.reportType),
                    Pair("pics", arrayList2),
                    Pair("pics_2", arrayList3),
                    Pair("target_user_id", reportActivity.targetUserId),
                    Pair("report_type", reportActivity.reportCategory),
                    Pair("remark", reportActivity.binding.remarkEdit.text.toString()),
                )
                var chatRecords: List<ReportMessageEntity>
                // With no chat records, the chat_record key is left out entirely rather than sent
                // empty.
                if (reportActivity.chatRecords.isNotEmpty()) {
                    // Only the first 20 chat records are sent with the report
                    chatRecords = if (reportActivity.chatRecords.size > 20) {
                        val records: MutableList<ReportMessageEntity> = ArrayList()
                        // Every record is visited, but only indexes 0 to 19 are copied. For
                        // example, 35 records yield the first 20, and 15 are dropped.
                        reportActivity.chatRecords.forEachIndexed { index, entity ->
                            if (index < 20) {
                                records.add(entity)
                            }
                        }
                        records
                    } else {
                        reportActivity.chatRecords
                    }
                    // The records are sent as a JSON string, not as a list value.
                    params["chat_record"] = JsonUtils.toJson(chatRecords)
                }
                // Each intent extra is added only when present. Note the keys differ in style:
                // "party_id" versus "matchId".
                reportActivity.intent.getStringExtra("partyId")?.let {
                    params["party_id"] = it
                }
                reportActivity.intent.getStringExtra("matchId")?.let {
                    params["matchId"] = it
                }
                // The view model receives the full parameter map. The loading state was already
                // shown before collection began.
                reportActivity.viewModel.report(params)
            }
            // activity is null when the fragment is detached, and then the click does nothing.
            16 -> { (target as AllRequestFragment).activity?.finish() }
            17 -> { (target as RequestFragment).activity?.finish() }
            18 -> { (target as VisitorsFragment).activity?.finish() }
            19 -> { (target as NoticeDialog).dismissAllowingStateLoss() }
            20 -> { (target as NoticeTipDialog).dismissAllowingStateLoss() }
            21 -> { (target as LikeTipDialog).dismissAllowingStateLoss() }
            22 -> {
                val quickBuyCancelDialog = target as QuickBuyCancelDialog
                quickBuyCancelDialog.dismissAllowingStateLoss()
                AnalyseEvent("click").also {
                    // The page name comes from the dialog's PAGE_NAME constant instead of a
                    // literal.
                    it.putParam("page_name", QuickBuyCancelDialog.PAGE_NAME)
                    it.putParam("page_element", "buy_right_swipe")
                    it.putParams("type", "cancel", "campaign", "social")
                }
            }
            23 -> {
                val likeNoticeDialog = target as LikeNoticeDialog
                AnalyseEvent("click").also {
                    it.putParam("page_name", "")
                    it.putParams("page_element", "like_used_up", "campaign", "social")
                }
                likeNoticeDialog.dismissAllowingStateLoss()
                // The intent is built with the Application context but started through the dialog
                // fragment, carrying extras page "im" and source "like_used_up".
                likeNoticeDialog.startActivity(Intent(AppContextHelper.getApplication(), MainActivity::class.java).apply {
                    putExtra("page", "im")
                    putExtra("source", "like_used_up")
                })
            }
            24 -> {
                val getNewFriendActivity =
                    target as GetNewFriendActivity
                // The work is delegated to GetNewFriendActivity's static sendFriendRequest, with
                // the activity passed in.
                GetNewFriendActivity.sendFriendRequest(getNewFriendActivity)
            }
            25 -> {
                val getFriendDialog = target as GetFriendDialog
                getFriendDialog.dismiss()
                AnalyseEvent("click").also {
                    it.putParam("page_name", "")
                    it.putParams("page_element", "lack_diamonds", "campaign", "social")
                }
            }
            26 -> {
                val deletePictureDialog = target as DeletePictureDialog
                // defaultSource is a static field, so it is set before ProfileActivity starts and
                // stays set afterwards for any later reader.
                ProfileActivity.defaultSource = "delete_remind"
                deletePictureDialog.startActivity(Intent(deletePictureDialog.activity, ProfileActivity::class.java))
                deletePictureDialog.dismiss()
                AnalyseEvent("click").also {
                    it.putParam("page_name", "picture")
                    it.putParams("page_element", "okay", "campaign", "delete")
                }
            }
            27 -> {
                (target as LoginTipDialog).dismissAllowingStateLoss()
            }
            28 -> {
                val registerActivity =
                    target as RegisterActivity
                // Reuses the activity's back handling instead of duplicating it for this button.
                registerActivity.onBackPressed()
            }
            else -> {
                // The else branch takes every id not matched above, including negatives and
                // anything above 28, so a wrong id ends in this cast.
                val dialog =
                    target as AgeConfirmDialog
                AnalyseEvent("click").also {
                    it.putParam("page_name", "confirm_page")
                    it.putParams("page_element", "age", "campaign", "register")
                }
                // onConfirm runs before the dismiss, while the dialog is still showing. A null
                // callback is skipped.
                dialog.onConfirm?.invoke()
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
