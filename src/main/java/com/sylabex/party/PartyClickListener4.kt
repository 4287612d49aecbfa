/*
 * One click listener serves many screens: the constructor's type picks a branch in onClick, and
 * target is cast to the class that branch expects, so each type must be paired with a target of
 * that class or the cast throws ClassCastException. Branches open or dismiss dialogs, pass trimmed
 * text to a view model or the event bus, route to a party room, toggle a list's heat mode or count
 * taps. Any type outside 0 to 12 falls to the profile branch.
 */
package com.sylabex.party

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import androidx.work.n_2
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.party.dialog.AllGiftsDialog
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.input.sapn.PartyBioMentionSpan
import com.sylabex.party.input.v2.SelectionEditText
import com.sylabex.party.ranking.ToastUtils
import eventbus.AppEventBus
import kotlin.jvm.internal.Ref
import dialogs.DialogUtils
import util.RouterUtils

class PartyClickListener4(
    val target: Any,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> PartyHomeMineTabOnViewCreated.onCreatePartyClick(target as PartyHomeMineTabFragment, v)
            1 ->  {
                val dialog = target as LoverPopupWindow
                val confirmDialog = DialogPartyBreakUpConfirmDialog()
                // The lover's id and avatar travel in the confirm dialog's arguments; the confirm
                // dialog is shown before this popup closes, using the popup's context.
                confirmDialog.arguments = bundleOf(
                    "KEY_TARGET_UID" to dialog.loverId,
                    "KEY_TARGET_AVATAR" to dialog.loverAvatar,
                )
                DialogUtils.showDialog(dialog.context, confirmDialog)
                dialog.dismiss()
            }
            2 -> {
                val dialog = target as DialogPartyBreakUpConfirmDialog
                // The state-loss variant does not throw when the dialog's host has already saved
                // its state.
                dialog.dismissAllowingStateLoss()
            }
            3 -> {
                val dialog = target as EditBioDialogV2
                // Trimming drops leading and trailing spaces and control characters, so a bio of
                // only blanks sends nothing and gives no feedback.
                val bio = (dialog.binding!!.chartView as SelectionEditText).text.toString().trim { it <= ' ' }
                if (bio.isNotEmpty()) {
                    dialog.showLoading()
                    val content = HashMap<String, String>()

                    // Spans are rewritten on this new Editable built from the field's text, not on
                    // the field itself.
                    var editable = Editable.Factory.getInstance().newEditable((dialog.binding!!.chartView as SelectionEditText).text)
                    if (editable == null) editable = SpannableStringBuilder()
                    if (!TextUtils.isEmpty(editable)) {
                        if (editable is SpannableStringBuilder) {
                            // Replace each mention span with its plain content before saving
                            val spans = editable.getSpans(0, editable.length, PartyBioMentionSpan::class.java)
                            // Each span's bounds are read just before its replacement, since
                            // earlier replacements can change the text length and shift later
                            // spans.
                            for (span in spans) {
                                val start = editable.getSpanStart(span)
                                val end = editable.getSpanEnd(span)
                                editable.replace(start, end, span.content)
                            }
                        }
                    }
                    // The saved bio is the span-replaced text without trimming; only the emptiness
                    // check used the trimmed copy.
                    content["bio"] = editable.toString()
                    dialog.viewModel.editInfo(content)
                }
            }
            4 -> {
                val dialog = target as EditNameDialogV2
                val nickname = dialog.binding.editText.text.toString().trim { it <= ' ' }
                if (nickname.isNotEmpty()) {
                    dialog.showLoading()
                    val content = HashMap<String, String>()
                    content["nickname"] = nickname
                    // Unlike the party-name branch, an empty nickname does nothing at all.
                    dialog.viewModel.editInfo(content)
                }
            }
            5 -> {
                val dialog = target as EditPartyNameDialog
                val partyName = dialog.binding.editText.text.toString().trim { it <= ' ' }
                if (partyName.isNotEmpty()) {
                    // The name reaches its receiver only through the event bus; an empty name
                    // keeps the dialog open and shows a toast.
                    AppEventBus.getDefault().post(NamedValue(partyName))
                    dialog.dismiss()
                } else {
                    // party name cannot be empty
                    ToastUtils.showToast(0, "party name is empty", false)
                }
            }
            6 -> {
                val activity = target as PartyAdminPermissionActivity
                activity.finish()
            }
            7 -> {
                val fragment = target as PartyHomeFragment
                // Three paths: the current room is routed with its data, then a saved room id is
                // tried, and with neither the RECORD_AUDIO permission is requested.
                if (fragment.currentRoom != null) {
                    val request = RouterUtils.build("/party/room")
                        .t("data", fragment.currentRoom)
                        .s(10, "from")
                        .u("tab", "Popular")
                    val sourceRequest = request.u("rec_source", fragment.currentRoom?.rec_source)
                    // With no current labels, tags is null and is sent as the text "null"; a list
                    // of two names is sent as "[a, b]".
                    val tags = fragment.currentRoom?.label_list?.map { it.label_name }
                    sourceRequest.u("rec_tag", tags.toString()).A(null)
                } else {
                    val roomId: String = d_2.r("ROOM_ID_KEY") ?: ""
                    if (roomId.isNotEmpty()) {
                        RouterUtils.build("/party/room")
                            .u("id", d_2.r("ROOM_ID_KEY"))
                            .s(10, "from")
                            .u("tab", "Popular")
                            .A(null)
                    } else {
                        fragment.permissionLauncher.launch("android.permission.RECORD_AUDIO")
                    }
                }
                // The entrance event is sent after whichever of the three paths ran.
                val event = n_2.f()
                event.setPageName("party_list")
                event.setElementName("room_entrance")
                event.send()
            }
            8 -> {
                val fragment = target as PartyHomeListFragmentV2
                // The flag is flipped on the parent first, and every loaded page's adapter copies
                // it and redraws fully.
                fragment.heatMode = !fragment.heatMode
                val heatMode = fragment.heatMode
                fragment.heatModeIcon.setImageResource(if (heatMode) 2131231961 else 2131231962)
                val count = fragment.pager.adapter?.itemCount ?: 0
                for (i in 0 until count) {
                    // Pages are found by the tag "f" plus index, the tag ViewPager2's
                    // FragmentStateAdapter gives pages when item ids equal positions; pages not
                    // yet created return null and are skipped.
                    val child = fragment.childFragmentManager.findFragmentByTag("f$i")
                    if (child is PartyHomeListSubFragment) {
                        val adapter = child.adapter
                        adapter.heatMode = fragment.heatMode
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            9 -> {
                val banner = target as PartyActivitiesBanner
                val event = com.google.android.gms.measurement.internal.a.f("party_list", "banner")
                event.putString("name", banner.name)
                event.putString("tab", "Popular")
                event.send()
                BannerReporter.handleClick(banner, "party_list_banner")
            }
            10 -> {
                // The IntRef outlives single clicks, so taps accumulate: the eleventh tap opens
                // the environment screen and resets the count to 0.
                val count = target as Ref.IntRef
                count.element ++
                if (count.element > 10) {
                    RouterUtils.build("/change/env").A(null)
                    count.element = 0
                }
            }
            11 -> {
                        // This cast is unchecked; any function type passes and only a lambda that
                        // really takes no arguments runs correctly.
                        val action = target as () -> Unit
                        action()
            }
            12 -> {
                val activity = target as PartyUserCoverPhotoActivity
                val event = n_2.r()
                event.setPageName("media_explore")
                event.setElementName("cover_photo")
                event.setCampaign("cover")
                // The event is sent before the permission check, whatever its outcome.
                event.send()
                activity.authHelper.checkCameraAndAlbumAuth(
                    {},
                    { activity.openAlbum() },
                    { activity.showPermissionDenied() },
                )
            }
            else -> {
                val fragment = target as PartyUserDetailProfileFragment
                val context = fragment.requireContext()
                // Reading the lazy value may compute it here, on the click.
                val value = fragment.userVirtualUidLazy.value
                val giftsDialog = AllGiftsDialog()
                val bundle = Bundle()
                bundle.putString("virtual_user_id", value)
                giftsDialog.arguments = bundle
                DialogUtils.showDialog(context, giftsDialog)
            }
        }
    }
}
