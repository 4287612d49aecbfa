/*
 * Dialog listing who liked the user, with up to four avatars, a count title and two clickable text
 * views. onCreateView binds thirteen child views by hand. onViewCreated reads the "userInfoList"
 * and "unreadNum" arguments, fills the avatar slots and may add an "and more" line. It then builds
 * a title whose number is colored, and bolded where supported, attaches ReminderClickListener to
 * both text views and logs an impression. list is assigned only after the argument check passes,
 * so nothing may read it before onViewCreated.
 */
package com.sylabex.ofo.business.chat.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.entity.UserInfo
import app.ui.binding.UserInfoHeaderBinding
import image.loadImageWithTransforms
import kotlin.jvm.internal.s_2
import transform.CornerTransformation
import views.ViewLookup

/**
 * 谁喜欢我的弹框
 */
class WhoLikesMeDialogFragment : HiltCompatDialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: UserInfoHeaderBinding

    lateinit var list: List<UserInfo>

    /**
     * The medium typeface is applied to pagerView and titleText as whole views; the bold one is
     * used only for the number inside the title.
     */
    val mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

    val boldTypeface = Typeface.create("sans-serif", Typeface.BOLD)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558656, null, false)
        // id is moved forward before each lookup so a failure reports the exact missing view; each
        // of the thirteen children is required.
        var id = 2131362083
        val avatar1 = ViewLookup.findChildViewById(2131362083, view) as LitCornerImageView?
        if (avatar1 != null) {
            id = 2131362084
            val avatar2 = ViewLookup.findChildViewById(2131362084, view) as LitCornerImageView?
            if (avatar2 != null) {
                id = 2131362085
                val avatar3 = ViewLookup.findChildViewById(2131362085, view) as LitCornerImageView?
                if (avatar3 != null) {
                    id = 2131362086
                    val avatar4 = ViewLookup.findChildViewById(2131362086, view) as LitCornerImageView?
                    if (avatar4 != null) {
                        id = 2131362327
                        val content = ViewLookup.findChildViewById(2131362327, view) as ConstraintLayout?
                        if (content != null) {
                            id = 2131362930
                            val frame1 = ViewLookup.findChildViewById(2131362930, view) as FrameLayout?
                            if (frame1 != null) {
                                id = 2131362931
                                val frame2 = ViewLookup.findChildViewById(2131362931, view) as FrameLayout?
                                if (frame2 != null) {
                                    id = 2131362932
                                    val frame3 = ViewLookup.findChildViewById(2131362932, view) as FrameLayout?
                                    if (frame3 != null) {
                                        id = 2131362933
                                        val frame4 = ViewLookup.findChildViewById(2131362933, view) as FrameLayout?
                                        if (frame4 != null) {
                                            id = 2131363118
                                            val text1 = ViewLookup.findChildViewById(2131363118, view) as TextView?
                                            if (text1 != null) {
                                                id = 2131365901
                                                val text2 = ViewLookup.findChildViewById(2131365901, view) as TextView?
                                                if (text2 != null) {
                                                    id = 2131365967
                                                    val text3 = ViewLookup.findChildViewById(2131365967, view) as TextView?
                                                    if (text3 != null) {
                                                        id = 2131366138
                                                        val text4 = ViewLookup.findChildViewById(2131366138, view) as TextView?
                                                        if (text4 != null) {
                                                            // Reached only when every lookup succeeds; the root
                                                            // view itself is cast to ConstraintLayout.
                                                            binding = UserInfoHeaderBinding(
                                                                view as ConstraintLayout, avatar1, avatar2,
                                                                avatar3, avatar4, content, frame1, frame2, frame3,
                                                                frame4, text1, text2, text3, text4
                                                            )
                                                            return binding.root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @Suppress("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unchecked cast; a missing or non-List argument dismisses the dialog and leaves list
        // unset.
        val userInfoList = arguments?.getSerializable("userInfoList") as? List<UserInfo>
        if (userInfoList == null) {
            dismissAllowingStateLoss()
            return
        }
        list = userInfoList
        // getInt yields 0 for a missing key, so the DEFAULT_INDEX fallback applies only when
        // arguments is null.
        val unreadNum = arguments?.getInt("unreadNum") ?: DEFAULT_INDEX
        // Four slots in display order, each pairing a container frame, which carries the
        // visibility and margin, with the avatar image inside it.
        val views = listOf(
            Pair(binding.bannerView as FrameLayout, binding.primaryImage as LitCornerImageView),
            Pair(binding.extraView as FrameLayout, binding.secondaryImage as LitCornerImageView),
            Pair(binding.infoRowView as FrameLayout, binding.tertiaryImage as LitCornerImageView),
            Pair(binding.auxView as FrameLayout, binding.badgeView as LitCornerImageView)
        )
        // Only the first four users are shown. Each shown slot gets an end margin unless its user
        // is the last in the list. For example, 3 users give margins to slots 0 and 1 only, while
        // 6 users give margins to all four slots, since index 5 is never shown.
        list.forEachIndexed { index, t ->
            if (index < views.size) {
                views[index].first.visibility = View.VISIBLE
                if (index != list.size - 1) {
                    views[index].first.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        marginEnd = s_2.h(50f)
                    }
                }
                views[index].second.loadImageWithTransforms(
                    t.avatar,
                    CornerTransformation(12, 1),
                    CircleCrop()
                )
            }
        }
        //如果总数大于3,那么显示第四个头像,文案也要显示出来
        if (unreadNum > 3 && list.size >= 3) {
            (binding.footerView as TextView).text =
                getString(R.string.and_more_has_view, (unreadNum - 3).toString())
            // Example: unreadNum 7 with 3 users fills the text with 4 and reveals the fourth slot.
            // Slot 2, which skipped its margin as the last user, gets one now.
            views[3].first.visibility = View.VISIBLE
            views[2].first.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginEnd = s_2.h(50f)
            }
        }
        //标题
        var title: CharSequence = getString(
            R.string.have_view_who_like_me,
            unreadNum.toString(),
            if (unreadNum == 1) getString(R.string.they) else getString(R.string.them)
        )
        // Finds the first occurrence of the count in the formatted title. Only a match after the
        // first character (n > 0) is styled, so a count at index 0, or one not found (-1), leaves
        // plain text.
        val n = title.indexOf(unreadNum.toString())
        (binding.pagerView as TextView).typeface = mediumTypeface
        if (n > 0) {
            // For unreadNum 12 found at index 4, both spans cover characters 4 to 6, end
            // exclusive, so exactly the two digits are styled.
            title = SpannableStringBuilder(title)
            title.setSpan(
                ForegroundColorSpan(Color.parseColor("#13BC8A")),
                n,
                (n + unreadNum.toString().length),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The TypefaceSpan constructor that takes a Typeface exists only from Android P, so
            // older devices get the color without the bold weight.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                title.setSpan(
                    TypefaceSpan(boldTypeface),
                    n,
                    (n + unreadNum.toString().length),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        (binding.pagerView as TextView).text = title
        (binding.titleText as TextView).typeface = mediumTypeface
        (binding.subtitleView as TextView).setOnClickListener(ReminderClickListener(this, 0))
        // subtitleView opens the request screen (type 0) and titleText gives up (type 1); both
        // close this dialog.
        binding.titleText.setOnClickListener(ReminderClickListener(this, 1))
        //埋点
        GAEvent.eventImpression().also {
            // Logged on every view creation that gets past the argument check.
            it.pageName = "friend_request_reminder"
            it.campaign = "im"
        }.trackEvent()
    }
}
