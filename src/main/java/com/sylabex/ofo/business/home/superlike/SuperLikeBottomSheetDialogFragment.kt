package com.sylabex.ofo.business.home.superlike

import analytics.Analytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import com.sylabex.ofo.R
import com.sylabex.ofo.business.home.view.OfoAvatarView
import androidx.fragment.app.activityViewModels
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.bill.MenuClickListener
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.ChatActionCallback
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import app.context.AppHelper
import app.ui.binding.PartyCardBinding
import image.loadImage
import app.thread.ThreadUtil

/**
 * Bottom sheet for a super like to the user passed in the "userInfo" argument. It closes itself if
 * that argument is missing.
 */
class SuperLikeBottomSheetDialogFragment : SuperLikeBottomSheetBase() {

    companion object {

        const val defaultStyle = 2131951621

        @JvmStatic
        fun trackConfirmClick(fragment: SuperLikeBottomSheetDialogFragment, type: String) {
            val event = GAEvent("click")
            event.putString("page_name", "say_hi")
            event.putString("page_element", "confirm")
            Analytics.putAndTrack(event, "type", type, "campaign", "social")
        }

    }

    lateinit var binding: PartyCardBinding
    var userInfo: UserInfo? = null
    var pictureRank = 0
    var pictureNum = 1
    var fromPage: String? = null
    var showErrorToast = false

    /**
     * Zero means no request is pending. The follow and error callbacks ignore results while it is
     * zero.
     */
    var requestId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style = defaultStyle
        setStyle(STYLE_NORMAL, style)
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole screen is the sheet's root (a tap outside the panel closes it); the panel
        // holds the avatar, close icon, title, message input, send button and boost link.
        val root = inflater.inflate(R.layout.dialog_superlike_send, null, false) as RelativeLayout
        binding = PartyCardBinding(
            root,
            root.findViewById(R.id.superlikeAvatar),
            root.findViewById(R.id.superlikeSheet),
            root.findViewById(R.id.superlikeClose),
            root.findViewById(R.id.superlikeTitle),
            root.findViewById(R.id.superlikeInput),
            root.findViewById(R.id.superlikeSend),
            root.findViewById(R.id.superlikeBoost)
        )
        return binding.getRoot()
    }

    @Override
    override  fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    val homeModel: OfoHomeModel by activityViewModels()

    @Override
    override  fun onResume() {
        super.onResume()
        ThreadUtil.runOnMainThread(SuperLikeDelayedTask(this, 2))
    }

    @Override
    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (if (arguments?.getSerializable("userInfo") is UserInfo) {
            arguments?.getSerializable("userInfo") as UserInfo
        } else {
            null
        })?.let {
            userInfo = it
        }

        // Bundle.getInt returns 0 for an absent key, so the fallbacks apply only when there are no
        // arguments. A bundle without "pictureNum" gives 0, not 1.
        pictureRank = arguments?.getInt("pictureRank") ?: 0
        pictureNum = arguments?.getInt("pictureNum") ?: 1
        fromPage = arguments?.getString("fromPage")
        val info = userInfo
        // A missing or non-UserInfo argument closes the dialog before any view is set up. Later
        // code reads userInfo with "!!".
        if (info == null) {
            dismissAllowingStateLoss()
            return
        }

        val title = AppHelper.getAppContext().getString(2131888745, if (info.isGirl()) "she" else "he")

        binding.titleView.text = title

        // With this flag on, the send button stays enabled even with empty input. The text
        // listener below repeats the check so typing cannot disable it.
        if (ConfigValues.getBoolean("enable_sending_when_null", false)) {
            binding.subtitleView.isEnabled = true
        }

        binding.avatar.loadImage(info.avatar)

        dialog?.setOnKeyListener(SuperLikeBackKeyListener(this, 0))
        binding.countView.setOnClickListener(SuperLikeSendClickListener(this, 0))
        binding.boost.setOnClickListener(MenuClickListener(14))

        d_2.c(binding.et) {
            if (ConfigValues.getBoolean("enable_sending_when_null", false)) {
                binding.subtitleView.isEnabled = true
            } else {
                // Text made only of whitespace counts as empty and disables sending.
                binding.subtitleView.isEnabled = it.toString().trim().isNotEmpty()
            }
        }

        binding.et.setOnEditorActionListener(EnterKeyListener())

        binding.avatarView.setOnClickListener(SuperLikeSendClickListener(this, 1))
        binding.subtitleView.setOnClickListener(SuperLikeSendClickListener(this, 2))

        // The view model is shared with the activity, so these streams also carry results for
        // other screens. The callbacks filter them.
        LiveDataUtils.observe(this, homeModel.followResult, SuperLikeFollowCallback(this))

        LiveDataUtils.observe(this, homeModel.errorEvent, SuperLikeErrorCallback(this))
        val event = GAEvent("impr")
        event.putString("page_name", fromPage ?: "")
        Analytics.putAndTrack(event, "page_element", "say_hi", "campaign", "social")
    }

    override fun isNotFamilyMemberDialog() : Boolean {
        return false
    }

    fun showQuitConfirm() {

        var event = Analytics.createEvent("impr", "page_name", "say_hi", "page_element", "confirm")
        event.putString("campaign", "social")
        event.track()

        // Throws if called before onViewCreated has set userInfo.
        AppHelper.showCancelableDialog(
            requireContext(), "Are you sure want to quit？",
            "Send super like,${if (userInfo!!.isGirl()) "she" else "he"}" + " will see first and easier to match",
            "Cancel",
            "Quit",
            true,
            ChatActionCallback(this, 2)
        )
    }
}

// The sheet's views under the names this screen uses (PartyCardBinding type 14 holds them).
internal val PartyCardBinding.avatar: OfoAvatarView get() = badgeView as OfoAvatarView
internal val PartyCardBinding.et: EditText get() = iconView as EditText
internal val PartyCardBinding.boost: View get() = infoView
