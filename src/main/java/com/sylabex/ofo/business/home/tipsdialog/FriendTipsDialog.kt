/*
 * Shows a friend-match dialog built from a FirebaseMsgBean passed in the arguments under "data",
 * anchored to the bottom and sized to fill the window. onCreateView resolves eight child views in
 * the same nested order as the other dialogs and keeps them in a ViewBindingHolder. onViewCreated
 * then copies the bean into friendInfo, fills the views with the nickname (partly coloured), age,
 * a flag plus country name and a connect prompt, and loads the photo. The two tap targets pass
 * this dialog to TipsClickListener with action 0 or 1, and that listener reads friendInfo back
 * from here.
 */
package com.sylabex.ofo.business.home.tipsdialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.ViewBindingHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import image.loadDefaultRoundedImage
import views.ViewFinder

class FriendTipsDialog : BaseDialogFragment() {

    /**
     * Null until onViewCreated finds a bean in the arguments; TipsClickListener dereferences it
     * with !!, which is safe only because its listeners are attached after this is set.
     */
    var friendInfo: FirebaseMsgBean? = null

    /**
     * Holds the views positionally; each use below casts a field back to a widget type, and a cast
     * that does not match the view stored there throws ClassCastException.
     */
    lateinit var binding: ViewBindingHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_real_friend, null, false)
        // Updated before each lookup so the exception after the nested checks names the first
        // missing view.
        var id = 2131361947
        val text1 = ViewFinder.findChild(2131361947, view) as TextView?
        if (text1 != null) {
            id = 2131362108
            val image1 = ViewFinder.findChild(2131362108, view) as ImageView?
            if (image1 != null) {
                id = 2131362287
                val text2 = ViewFinder.findChild(2131362287, view) as TextView?
                if (text2 != null) {
                    id = 2131362596
                    val text3 = ViewFinder.findChild(2131362596, view) as TextView?
                    if (text3 != null) {
                        id = 2131363378
                        val cornerImage = ViewFinder.findChild(2131363378, view) as LitCornerImageView?
                        if (cornerImage != null) {
                            id = 2131364387
                            val text4 = ViewFinder.findChild(2131364387, view) as TextView?
                            if (text4 != null) {
                                id = 2131365402
                                val text5 = ViewFinder.findChild(2131365402, view) as TextView?
                                if (text5 != null) {
                                    id = 2131365590
                                    val text6 = ViewFinder.findChild(2131365590, view) as TextView?
                                    if (text6 != null) {
                                        val root = view as LinearLayout
                                        binding = ViewBindingHolder(
                                            root, text1, image1, text2, text3,
                                            cornerImage, text4, text5, text6
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // Runs once the dialog's window exists; gravity BOTTOM with MATCH_PARENT in both
        // directions makes it cover the screen from the bottom edge.
        dialog?.window?.run {
            attributes.gravity = Gravity.BOTTOM
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The type check guards the cast; without a bean under "data", friendInfo keeps whatever
        // value it already had.
        if (arguments?.get("data") is FirebaseMsgBean) {
            friendInfo = arguments?.get("data") as FirebaseMsgBean
        }
        // With no friend data the method stops here, leaving the views at their layout defaults
        // and with no click listeners.
        val friend = friendInfo ?: return
        val text = getString(R.string.real_friend_match_tips, friend.friend_nickname)
        val spannableStringBuilder =
            SpannableStringBuilder(text)
        // Colours the first nickname-length characters, which lines up with the nickname only if
        // the string resource puts it first; for "Ann" the span covers indices 0 to 3, and
        // INCLUSIVE_INCLUSIVE extends the colour to text later inserted at either edge.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#ff13bc8a")),
            0,
            friendInfo!!.friend_nickname.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        (binding.listView as TextView).text = spannableStringBuilder
        (binding.iconView as TextView).text = friendInfo!!.friend_nickname
        (binding.titleView as TextView).text = friendInfo!!.friend_age
        (binding.rootView as TextView).text = StringBuilder().run {
            val country = friendInfo!!.friend_country
            append(
                if (!country.isNullOrEmpty()) {
                    // Country code letters shifted to regional indicator symbols form the flag emoji
                    val first = Character.codePointAt(country, 0) + 127397
                    // Both reads need at least two characters; for "US", 85 + 127397 = 127482
                    // (U+1F1FA) and 83 + 127397 = 127480 (U+1F1F8), and only uppercase letters
                    // land in the regional-indicator range.
                    val second = Character.codePointAt(country, 1) + 127397
                    // Each code point is above U+FFFF, so toChars returns a surrogate pair and the
                    // flag is four chars long.
                    String(Character.toChars(first)) + String(Character.toChars(second))
                } else {
                    ""
                }
            )
            // The name follows the flag with no separator; an empty or null country code leaves
            // just the name.
            append(friendInfo!!.friend_country_name)
            toString()
        }
        (binding.badgeView as TextView).text = getString(R.string.real_friend_connect, friend.friend_nickname)
        (binding.badgeView as TextView).setOnClickListener(TipsClickListener(this, 0))
        (binding.avatarView as ImageView).setOnClickListener(TipsClickListener(this, 1))
        (binding.nameView as LitCornerImageView).loadDefaultRoundedImage(friend.friend_photo)
    }

    companion object {
        const val defaultValue = 0
    }
}
