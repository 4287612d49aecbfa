/*
 * Shows a full-screen guide dialog about another user, taken from guidedPopup, and closes itself
 * once that user is superliked. guidedPopup must be set before the view is created. Otherwise the
 * dialog dismisses at once and skips registration. While shown, it is registered on the EventBus
 * from onViewCreated until onDestroyView. It closes on a SuperLikeEvent for the same user id. It
 * also closes when followResult reports that user, and then posts a SuperLikeEvent itself.
 * Impressions and clicks are logged under the same guide and superlike parameters.
 */
package com.sylabex.ofo.business.home.superlike

import analytics.Analytics
import events.SuperLikeEvent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import databinding.DialogSuperlikeBinding
import app.eventbus.EventBus
import app.eventbus.Subscribe
import image.loadImage
import com.chad.library.adapter.base.d_2
import com.sylabex.bill.MenuClickListener
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.SuperLikeGuidedPopup
import com.sylabex.ofo.util.LiveDataUtils

class SuperLikeGuiderDialog : SuperLikeGuiderDialogBase() {
    private val viewModel by viewModels<OfoHomeModel>()
    lateinit var binding: DialogSuperlikeBinding

    /**
     * Read only in onViewCreated and the two dismiss checks; a null popup or null otherUserInfo
     * makes the dialog close without showing content.
     */
    var guidedPopup: SuperLikeGuidedPopup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSuperlikeBinding.inflate(inflater)
        // The dialog's window exists by the time onCreateView runs. ADJUST_NOTHING keeps the
        // layout from resizing when a keyboard appears.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onSuperLikeEvent(event: SuperLikeEvent) {
        val userId = guidedPopup?.otherUserInfo?.user_id
        // TextUtils.equals counts two nulls as equal, so a null popup id also matches an event
        // whose user id is null.
        if (TextUtils.equals(userId, event.userInfo.user_id)) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (guidedPopup?.otherUserInfo == null) {
            dismissAllowingStateLoss()
            return
        }
        EventBus.getDefault().register(this)
        var otherUserInfo = guidedPopup?.otherUserInfo
        binding.root.setOnClickListener(SuperLikeGuiderClickListener(this, 0))
        binding.nameView.setOnClickListener(MenuClickListener(15))
        binding.titleView.setOnClickListener(d_2(15, this, otherUserInfo))
        binding.listView.setOnClickListener(SuperLikeGuiderClickListener(this, 1))

        // otherUserInfo cannot be null here, because the check above returns early in that case.
        if (otherUserInfo!!.isGirl) {
            binding.iconView.setImageResource(R.drawable.ic_guide_arrow_female)
        } else {
            binding.iconView.setImageResource(R.drawable.ic_guide_arrow_male)
        }

        binding.avatar.loadImage(LoginModel.currentUser.avatar)
        // Title and content replace the layout's text only when present and non-empty; otherwise
        // the layout text stays.
        if (guidedPopup!!.title?.isNotEmpty() == true) {
            binding.footerView.text = guidedPopup!!.title
        }
        if (guidedPopup!!.content?.isNotEmpty() == true) {
            binding.badgeView.text = guidedPopup!!.content
        }

        LiveDataUtils.observe(this, viewModel.followResult) {
            val otherUserInfo = it.userInfo
            val userId = guidedPopup?.otherUserInfo?.user_id
            // The popup's user is posted as a SuperLikeEvent so other subscribers learn of it
            // after this dialog is dismissed.
            if (TextUtils.equals(otherUserInfo.user_id, userId)) {
                dismissAllowingStateLoss()
                EventBus.getDefault().post(SuperLikeEvent(guidedPopup?.otherUserInfo!!))
            }
        }
        LiveDataUtils.observe(this, viewModel.errorResult) { }
        // Logged each time the view is created, after all bindings are set.
        val event = GAEvent("impr")
        event.putString("page_name", "")
        Analytics.addParamsAndLog(event, "page_element", "guide", "campaign", "superlike")
    }

    companion object {
        @JvmStatic
        fun trackClick(type: String?) {
            Analytics.addParamsAndLog(
                Analytics.buildEvent("click", "page_name", "", "page_element", "guide"),
                "type", type, "campaign", "superlike"
            )
        }

        const val DEFAULT_FLAG = 0
    }
}
