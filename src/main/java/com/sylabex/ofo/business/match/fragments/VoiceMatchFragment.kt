/*
 * Runs a one-to-one voice match screen: onCreateView inflates the layout and gathers its child
 * views into a VoiceMatchBinding, and onViewCreated reads the OfoMatchResult passed under "result"
 * before it does any other setup. It then asks for audio permissions, fills a bottom-anchored list
 * of tip strings and observes six LiveData streams of VoiceMatchModel that update the panels,
 * timer and status icons. The binding and matchResult are shared lateinit state, so onCreateView
 * must run first and matchResult must be set before any observer or bindParticipants reads it. A
 * callStatus update records a leave event and finishes the host activity.
 */
package com.sylabex.ofo.business.match.fragments

import analytics.Analytics
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.k_2
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHelper
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.VirtualInfo
import com.sylabex.ofo.business.match.MatchManager
import com.sylabex.ofo.business.match.entity.OfoMatchResult
import com.sylabex.ofo.business.match.viewmodels.VoiceMatchModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.ofo.business.match.views.MatchAvatarView
import app.ui.binding.SingleTextBinding2
import dialogs.DialogUtils
import app.chat.StringAdapter
import app.dispatch.ActionRunnable
import viewutil.ViewFinder

class VoiceMatchFragment : Hilt_VoiceMatchFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set only in onCreateView; every observer and bindParticipants reads it, so none may run
     * before the view exists.
     */
    lateinit var binding: VoiceMatchBinding
    /**
     * Assigned in onViewCreated from the "result" argument; if that argument is absent it stays
     * unset and the method returns before anything reads it.
     */
    lateinit var matchResult: OfoMatchResult
    private lateinit var adapter: StringAdapter
    val viewModel by viewModels<VoiceMatchModel>()
    /**
     * Main-looper handler for the delayed clap-tip runnable; onDestroyView removes its pending
     * callbacks.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and not attached, so the fragment manager attaches the returned
        // root itself.
        val view = inflater.inflate(2131558848, null, false)
        // Binds the layout's child views; the id of the first missing one is reported
        var missingId = 2131362493
        val inflated = run {
            // Each lookup that can fail sets missingId first, so when run returns null the
            // exception names the first missing view, not a later one.
            val firstImage = ViewFinder.findChildViewById(2131362493, view) as ImageView? ?: return@run null
            missingId = 2131362494
            val firstText = ViewFinder.findChildViewById(2131362494, view) as TextView? ?: return@run null
            missingId = 2131362495
            val tipLayout = ViewFinder.findChildViewById(2131362495, view) as View? ?: return@run null
            // This view is looked up inside tipLayout and throws its own exception, so a miss here
            // never goes through missingId.
            val tipText = ViewFinder.findChildViewById(2131365525, tipLayout) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + tipLayout.resources.getResourceName(2131365525)
                )
            // The cast fails with ClassCastException if the tip layout's root is not a
            // ConstraintLayout.
            val hostView = SingleTextBinding2(tipLayout as ConstraintLayout, tipText, 2)
            missingId = 2131362503
            val secondImage = ViewFinder.findChildViewById(2131362503, view) as ImageView? ?: return@run null
            missingId = 2131363026
            val thirdImage = ViewFinder.findChildViewById(2131363026, view) as ImageView? ?: return@run null
            missingId = 2131364270
            // Each panel is a MatchAvatarView; its label is the count text view inside it.
            val primaryPanelView = ViewFinder.findChildViewById(2131364270, view) as MatchAvatarView? ?: return@run null
            val primaryPanel = VoiceMatchPanel(primaryPanelView, primaryPanelView.findViewById(2131364387))
            missingId = 2131364273
            val secondaryPanelView = ViewFinder.findChildViewById(2131364273, view) as MatchAvatarView? ?: return@run null
            val secondaryPanel = VoiceMatchPanel(secondaryPanelView, secondaryPanelView.findViewById(2131364387))
            missingId = 2131364294
            val fourthImage = ViewFinder.findChildViewById(2131364294, view) as ImageView? ?: return@run null
            missingId = 2131364301
            val secondText = ViewFinder.findChildViewById(2131364301, view) as TextView? ?: return@run null
            missingId = 2131365007
            val fifthImage = ViewFinder.findChildViewById(2131365007, view) as ImageView? ?: return@run null
            missingId = 2131365342
            val sixthImage = ViewFinder.findChildViewById(2131365342, view) as ImageView? ?: return@run null
            missingId = 2131365343
            val thirdText = ViewFinder.findChildViewById(2131365343, view) as TextView? ?: return@run null
            missingId = 2131365395
            val linearLayout = ViewFinder.findChildViewById(2131365395, view) as LinearLayout? ?: return@run null
            missingId = 2131365571
            val fourthText = ViewFinder.findChildViewById(2131365571, view) as TextView? ?: return@run null
            missingId = 2131365585
            val listView = ViewFinder.findChildViewById(2131365585, view) as RecyclerView? ?: return@run null
            missingId = 2131365590
            val fifthText = ViewFinder.findChildViewById(2131365590, view) as TextView? ?: return@run null
            // The ids run in name order: the clap group, close, the two panels, mute, report,
            // speaker, time, tips.
            VoiceMatchBinding(
                view as ConstraintLayout, firstImage, firstText, hostView, secondImage, thirdImage,
                primaryPanel, secondaryPanel, fourthImage, secondText, fifthImage, sixthImage,
                thirdText, linearLayout, fourthText, listView, fifthText
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        binding = inflated
        return binding.root
    }

    /**
     * Clearing every pending message first stops the delayed tip runnable from firing once the
     * views are gone.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no "result" argument the method stops here, and no permissions, observers or click
        // listeners are set up.
        val serializable = requireArguments().getSerializable("result") ?: return
        matchResult = serializable as OfoMatchResult

        // From API 33 on, READ_MEDIA_AUDIO is requested in place of WRITE_EXTERNAL_STORAGE;
        // RECORD_AUDIO is requested on every version.
        val permissions = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else {
            arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        DialogUtils.requestPermissions(context, MultiCallbackAdapter(this, 17), null, "Instant Voice Chat", permissions)

        binding.listView.let { recyclerView ->
            val linearLayoutManager = LinearLayoutManager(requireContext())
            // Items are laid out from the bottom, so the newest string passed to the adapter sits
            // nearest the lower edge.
            linearLayoutManager.stackFromEnd = true
            recyclerView.layoutManager = linearLayoutManager
            adapter = StringAdapter(R.layout.vc_list_item_string, null)
            binding.listView.adapter = adapter

            adapter.d(getString(R.string.match_start_tips))
        }

        // Fires when a participant connects; the branch depends on whether the current user is the
        // from_v_uid side.
        LiveDataUtils.observe(this, viewModel.connectState) {
            if (LoginModel.isCurrentUser(it.from_v_uid)) {
                // Disabling avatarImage also gates the time-end tip, because the tipLive observer
                // checks avatarImage.isEnabled.
                binding.avatarImage.isEnabled = false
                binding.titleText.isEnabled = false
                adapter.d(
                    getString(
                        R.string.match_you_join,
                        if (matchResult.other_user_info.isGirl) "her" else "him"
                    )
                )
            } else {
                adapter.d(getString(R.string.match_other_join))
            }
            if (it.is_friend) {
                adapter.d(getString(R.string.friend_view_hinit))
                Analytics.report(GAEvent("virtual_im"), "action", "enter", "source", "instant_voice_call")
            }

            // The panels are bound again before the hint dialog opens; the state object goes to
            // MatchHintDialog under the key "data".
            bindParticipants()
            val ctx = requireContext()
            val dialog = MatchHintDialog().apply {
                arguments = bundleOf("data" to it)
            }
            ViewFinder.showDialog(ctx, dialog)
        }

        LiveDataUtils.observe(this, viewModel.volumeInfo) { list ->
            list.forEach {
                // A volume of 55 or more turns the ripple on; for example 60 gives true and 54
                // gives false.
                val anim = it.volume >= 55
                // Entries with uid "0" drive the primary panel, which bindParticipants binds to
                // the local user; every other uid drives the partner panel.
                if (it.uid == "0") {
                    binding.primaryPanel.container.updateRipple(anim, false)
                } else {
                    binding.secondaryPanel.container.updateRipple(anim, false)
                }
            }
        }
        LiveDataUtils.observe(this, viewModel.tipLive) {
            // At 60 or below, for example first = 60, the end-of-time tip is added once:
            // adapter.selected is set before the string is passed, so later ticks skip it. The
            // time text is updated on every tick.
            if (it.first <= 60) {
                if (binding.avatarImage.isEnabled && !adapter.selected) {
                    adapter.selected = true
                    adapter.d(AppHelper.getApplication().getString(R.string.match_time_end_tips))
                }
            }
            binding.timeText.text = it.second
        }
        LiveDataUtils.observe(this, viewModel.resultLive) {
            // true shows the accept drawable and false shows the reject drawable, each with its
            // own string.
            binding.countText.text = getString(if (it) 2131889032 else 2131889031)
            binding.statusPanel.setImageResource(if (it) {
                R.drawable.vc_match_accept
            } else {
                R.drawable.vc_match_reject
            })
        }
        LiveDataUtils.observe(this, viewModel.errorLive) {
            binding.subtitleText.text = getString(if (!it) 2131889028 else 2131889027)
            // false shows the loading drawable and true shows the error drawable; only the error
            // case also stops the primary panel's ripple.
            binding.iconImage.setImageResource(if (!it) {
                R.drawable.vc_match_loading
            } else {
                R.drawable.vc_match_error
            })
            if (it) {
                binding.primaryPanel.container.updateRipple(false, true)
            }
        }
        LiveDataUtils.observe(this, viewModel.callStatus) {
            // Skips tracking and finishing when the activity is already finishing, so a second
            // status update does nothing.
            if (activity?.isFinishing == true) {
                return@observe
            }
            k_2.f("instant_voice_call", "action", "match_leave").apply {
                putString("match_id", matchResult.record_id)
                putString("other_virtual_uid", matchResult.other_user_info.virtual_uid)
                putBoolean("highfive", false)
                putBoolean("beclaped", false)
                putBoolean("clap", false)
                // Status 4 maps to "back", 2 to "other_leave" and 5 to "chat_over"; any other
                // code, 0 included, is reported as "normal".
                putString("quit_type", when (it) {
                    4 -> "back"
                    2 -> "other_leave"
                    5 -> "chat_over"
                    else -> "normal"
                })
                // The interval is milliseconds since viewModel.startTime; a start 90,000 ms
                // earlier records 90000.
                putLong(System.currentTimeMillis() - viewModel.startTime, "participate_interval")
            }.track()
            // Only 5 and the pair 2 or 0 show a toast; 4 and any other code finish the activity
            // without one.
            when (it) {
                5 -> {
                    ToastUtils.showToast(getString(R.string.miniapp_chat_exit_tips), 0, 3)
                }
                2, 0 -> {
                    ToastUtils.showToast(getString(R.string.match_other_leave_tips), 0, 3)
                }
            }
            requireActivity().finish()
        }
        binding.rootLayout.setOnClickListener(MatchActionClickListener(this, 0))
        binding.avatarImage.setOnClickListener(MatchActionClickListener(this, 1))
        binding.overlayImage.setOnClickListener(MatchActionClickListener(this, 2))
        // Binds both panels at startup; the connectState observer binds them again after each
        // connect update.
        bindParticipants()

        // The flag is saved before the tip is shown, so the clap tip appears only the first time
        // this storage key is false, even if the screen closes early.
        if (!MatchManager.storage.getBoolean("voice_clap_tip_show", false)) {
            MatchManager.storage.putBoolean("voice_clap_tip_show", true)
            val fingerVariantCard = binding.hostView.rootLayout
            fingerVariantCard.visibility = View.VISIBLE
            // Runs the runnable 4000 ms later through the handler that onDestroyView clears.
            handler.postDelayed(ActionRunnable(this, 5), 4000)
        }
    }

    /**
     * The primary panel always holds the logged-in user's virtual profile, labeled "Me", and the
     * secondary panel holds matchResult.other_user_info, labeled "Partner". Because it reads
     * matchResult, it must only run after onViewCreated has set that field.
     */
    fun bindParticipants() {
        val localProfile: VirtualInfo = LoginModel.currentUser.virtual_user_info
        binding.primaryPanel.container.bindUser(localProfile.toUserInfo())
        binding.primaryPanel.frame.text = "Me"

        binding.secondaryPanel.container.bindUser(matchResult.other_user_info)
        binding.secondaryPanel.frame.text = "Partner"
    }
}
