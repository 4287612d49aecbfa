/*
 * Shows an incoming love letter in a dialog and sends the recipient's answer to the server. The
 * letter model and page source come from fragment arguments and are read lazily. onCreateView
 * stores the binding, and onViewCreated then fills it, wires the agree, reject and badge clicks,
 * and records a tracking event. setProposeStatus builds the answer request, adds either the family
 * or the party id, and runs its dismiss callback only on success.
 */
package com.sylabex.party.couple

import app.ui.binding.DialogConfessedBinding

import com.sylabex.party.PartyModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.CommonHelper
import app.ui.binding.CornerImageBinding
import app.ui.binding.LayoutVariantBinding
import image.loadImageSimple
import views.ViewFinder
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.ranking.ToastUtils
import kotlinx.coroutines.GlobalScope

class ConfessedDialog : BaseDialogFragment() {
    lateinit var binding: DialogConfessedBinding

    /**
     * The cast to a non-null type means a missing arguments bundle or missing key throws on first
     * access, which happens in onViewCreated.
     */
    private val loverLetterModel: PartyLoverLetterModel by lazy {
        arguments?.getSerializable("key_party_lover_letter_model") as PartyLoverLetterModel
    }

    /**
     * Falls back to "party" when no page was passed, and setProposeStatus sends this value as the
     * request's source.
     */
    private val source: String by lazy {
        arguments?.getString("key_page") ?: "party"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NoBackgroundDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Kept in the lateinit field so that onViewCreated can use it, and reading binding before
        // this point throws.
        val binding = DialogConfessedBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog and its window exist, and if either is null the
        // background change is skipped.
        val d = getDialog()
        if (d != null) {
            val dia = d.window
            if (dia != null) {
                CommonHelper.setWindowBackgroundColor(
                    0, dia
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val value = loverLetterModel
        run {
            loadImageSimple(
                value.gift_info?.thumbnail,
                binding.subtitleView.ringIv
            )
            loadImageSimple(
                value.sender_info?.avatar,
                binding.subtitleView.leftAvatar
            )
            val image = binding.subtitleView
            val image2 = image.rightAvatar
            loadImageSimple(value.receiver_info?.avatar, image2)
            val id: TextView = binding.footerView
            // Format arguments for the footer string, sender first and receiver second, where a
            // missing nickname becomes an empty string before truncation.
            val a6 = arrayOfNulls<Any>(2)
            var sender_info = value.sender_info
            val name = sender_info?.nickname ?: ""
            a6[0] = ConfessedDialog.truncateName(name)
            var receiver_info6 = value.receiver_info
            val name2 = receiver_info6?.nickname ?: ""
            a6[1] = ConfessedDialog.truncateName(name2)
            id.text = getString(R.string.partytg_couple_canyin, *a6)
            binding.countView.text = value.love_letter
            loadImageSimple(
                value.privilege,
                binding.privilegeIv
            )
            // The agree listener is built with 0 and the reject listener with 1, and both receive
            // this dialog and the model.
            val tx2: TextView = binding.agreeBtn
            tx2.setOnClickListener(
                ConfessClickListener(
                    tx2,
                    this, value, 0
                )
            )
            val tx1: TextView = binding.rejectBtn
            tx1.setOnClickListener(
                ConfessClickListener(
                    tx1, this,
                    value, 1
                )
            )
            // Tracking event for the love_letter page, tagged with both users' virtual uids and
            // the couple campaign, and it fires each time the view is created.
            val cas5 = androidx.work.n_2.m()
            cas5.setPageName("love_letter")
            cas5.putString(
                "invite_user",
                value.sender_info?.virtual_uid
            )
            cas5.putString(
                "be_invited_user", value.receiver_info?.virtual_uid
            )
            cas5.setCampaign("couple")
            cas5.track()
            val cl = binding.badgeView
            cl.setOnClickListener(ClickActionListener(this, 5))
        }
    }

    companion object {

        // Shortens names longer than 7 characters and marks the cut with "...".
        @JvmStatic
        fun truncateName(str: String): String {
            // Example: "Alexandrina" (11 characters) becomes "Alexand...", while a name of exactly
            // 7 characters is returned unchanged.
            if (str.length > 7) {
                var sb = StringBuilder()
                var substring = str.substring(0, 7)
                sb = sb.append(substring)
                sb = sb.append("...")
                return sb.toString()
            }
            return str
        }

        // Sends the answer to the love letter (status is sent as "is_reject") and runs the callback on success.
        @JvmStatic
        fun setProposeStatus(
            str2: ConfessedDialog,
            value: PartyLoverLetterModel,
            i: Int,
            dismissAction: () -> Unit
        ) {
            val map = HashMap<String, String>()
            // record_id must be set, because a null value throws here before any request is sent.
            map["record_id"] = value.record_id!!
            map["is_reject"] = i.toString()
            map["source"] = str2.source
            // A family voice session takes precedence, so party_id is added only when there is no
            // family session, and neither id is sent when both are absent.
            val familySession = FamilyVoiceHelper.instance?.session
            if (familySession != null) {
                map["family_id"] = familySession.room.familyId
            } else {
                val partySession = PartyModel.getInstance().currentSession
                if (partySession != null) {
                    map["party_id"] = partySession.partyInfo.id
                }
            }
            // Runs in GlobalScope, so it is not cancelled when the dialog goes away, and failures
            // show a toast only when the error has a message.
            RequestHelper.request(GlobalScope, {
                RequestHelper.api.create(CpApi::class.java).setProposeStatus(map)
            }, {
                dismissAction()
            }, {
                val message = it.message
                if (message != null) {
                    ToastUtils.show(0, message, false)
                }
            })
        }

    }
}
