/*
 * Shows a cancelable card describing a party room: its cover, member count and name, plus the
 * host's flag, nickname, gender and age. onCreate inflates the layout, gathers its views into a
 * binding object, and sizes the window to full width with 28dp side margins. It then fills each
 * view from the room and its optional host, hiding views that would be empty. The host info row
 * disappears when both its name and gender-age parts are hidden. The close and accept buttons get
 * listeners that carry this dialog and the codes 0 and 1.
 */
package com.sylabex.party.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.PartyRoom
import app.ui.binding.HomeFragmentBinding
import image.loadImageSimple
import viewutil.ViewLookup

class PartyRoomInfoDialog constructor(context: Context, val room: PartyRoom, val onAccept: (PartyRoom) -> Unit) : MultiDismissDialog(context) {

    companion object {}

    /**
     * Assigned in onCreate; reading it before onCreate has run throws, because it is lateinit.
     */
    lateinit var binding: HomeFragmentBinding

    override public fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the layout params used for the content come from the ones
        // passed to setContentView below.
        val view = LayoutInflater.from(getContext()).inflate(2131558750, null, false)
        // Looks up a required child view and fails with its resource name when it is absent
        fun find(id: Int): View = ViewLookup.findChildViewById(id, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        // Each child is looked up by id and cast to the widget type its constructor slot expects.
        // A missing view throws with its resource name, and a view of another type throws
        // ClassCastException.
        val binding = HomeFragmentBinding(
            view as ConstraintLayout,
            find(2131361837) as TextView,
            find(2131362265) as ImageView,
            find(2131362504) as ImageView,
            find(2131362565) as ConstraintLayout,
            find(2131362597) as TextView,
            find(2131362611) as FrameLayout,
            find(2131362612) as LitCornerImageView,
            find(2131363196) as TextView,
            find(2131363197) as LinearLayout,
            find(2131363198) as ImageView,
            find(2131363199) as LinearLayout,
            find(2131363200) as TextView,
            find(2131363201) as ImageView,
            find(2131363202) as LinearLayout,
            find(2131363203) as TextView,
            find(2131365094) as TextView,
            find(2131365593) as FrameLayout,
            find(2131365595) as ImageView,
            find(2131365596) as TextView
        )
        this.binding = binding
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the content takes the full width minus 28dp
        // at each side, and its height follows the content.
        val layoutParams: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(-1, -2)
        layoutParams.marginStart = DensityUtils.dpToPx(getContext(), 28.0f)
        layoutParams.marginEnd = DensityUtils.dpToPx(getContext(), 28.0f)
        setContentView(binding.root, layoutParams)
        val window = getWindow()
        if (window != null) {
            // Makes the window full width and content height, and clears the FLAG_NOT_FOCUSABLE
            // bit so the dialog can take focus and input.
            window.attributes = getWindow()?.attributes?.apply {
                width = -1
                height = -2
                flags = flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE.inv()
            }
        }
        // Replaces the default window background with a transparent one, so only the content view
        // is drawn.
        getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        loadImageSimple(room.coverUrl, binding.coverIv)
        binding.memberCountTv.setText(room.affiliations_count.toString())
        val host: UserInfo? = room.host
        // A null host or a missing emoji yields an empty string, which hides the flag view.
        var countryEmoji: String = host?.v_country_emoji ?: ""
        binding.countryFlagTv.setText(countryEmoji)
        binding.countryFlagTv.setVisibility(if (countryEmoji.length > 0) android.view.View.VISIBLE else android.view.View.GONE)
        binding.roomNameTv.setText(room.name)
        // The nickname falls back from the virtual display name to the plain nickname and then to
        // empty. For example, a host with only the nickname "Ann" shows "Ann", while a null host
        // hides the name view.
        var unisex: String? = host?.nicknameVirtualShow
        if (unisex == null) {
            unisex = host?.nickname
            if (unisex == null) {
                unisex = ""
            }
        }
        binding.hostNameTv.setText(unisex)
        binding.hostNameTv.setVisibility(if (unisex.length > 0) android.view.View.VISIBLE else android.view.View.GONE)
        if (host != null) {
            // Any gender value other than exactly "girl" takes the second icon, the colour #169BFF
            // and the second background.
            val girl: Boolean = host.gender == "girl"
            binding.hostGenderIv.setImageResource(if (girl) 2131231732 else 2131232090)
            val color: Int = Color.parseColor(if (girl) "#FF68A2" else "#169BFF")
            binding.hostGenderIv.setImageTintList(ColorStateList.valueOf(color))
            binding.hostAgeTv.setTextColor(color)
            binding.hostGenderAgeLl.setBackgroundResource(if (girl) 2131231269 else 2131231270)
            // Age text is hidden when the age is zero or negative, but the gender-age container
            // stays visible because it still shows the gender icon.
            val age: Int = host.age
            binding.hostAgeTv.setText(age.toString())
            binding.hostAgeTv.setVisibility(if (age > 0) android.view.View.VISIBLE else android.view.View.GONE)
            binding.hostGenderAgeLl.setVisibility(android.view.View.VISIBLE)
        } else {
            binding.hostGenderAgeLl.setVisibility(android.view.View.GONE)
        }
        val linearLayout: LinearLayout = binding.hostInfoLl as LinearLayout
        val hidden: Int = android.view.View.GONE
        // The host row is hidden only when both the name and the gender-age views are hidden. For
        // example, a null host with no nickname makes both GONE, so the row goes too.
        linearLayout.setVisibility(if (binding.hostNameTv.getVisibility() != android.view.View.VISIBLE && binding.hostGenderAgeLl.getVisibility() != android.view.View.VISIBLE) hidden else android.view.View.VISIBLE)
        (binding.animIv.drawable as? AnimationDrawable)?.start()
        // Posting defers DialogRunnable with code 2 to the view's message queue, so it runs after
        // this method returns.
        binding.descTv.post(DialogRunnable(this, 2))
        // Both buttons share one listener class and are told apart by code 0 for close and 1 for
        // accept.
        binding.closeIv.setOnClickListener(PartyRoomInfoClickListener(this, 0))
        binding.acceptBtn.setOnClickListener(PartyRoomInfoClickListener(this, 1))
    }

}
