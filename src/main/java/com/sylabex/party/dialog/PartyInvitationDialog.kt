/*
 * Builds a top-anchored, non-focusable dialog that invites the user to a party room, showing its
 * hot value, name, first language, cover, theme and the avatars of users on mic. onCreate inflates
 * the layout and looks up each required child view in a fixed order. Only when every lookup
 * succeeds does it build the binding, configure the window and fill the views from
 * partyInvitation. If any lookup returns null, control falls out of the nested checks and onCreate
 * throws a NullPointerException naming that view's resource. Show, dismiss, touch and click
 * handling are handed to listener objects that each receive this dialog.
 */
package com.sylabex.party.dialog

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.photopicker.facebookalbum.PhotoSpacingDecoration
import com.sylabex.party.PartyInvitation
import app.ui.binding.MultiLayoutBinding3
import image.ImageLoader
import app.ui.CountDownTickTimer
import views.ViewFinder

class PartyInvitationDialog(context: Context) : MultiDismissDialog(context) {
    var animator: CountDownTickTimer? = null
    var touchSlop = 0f
    var touchDownX = 0f
    var touchDownY = 0f
    var gravity = 0
    /**
     * Must be assigned before the dialog is created, because onCreate reads it; reading it unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var partyInvitation: PartyInvitation
    /**
     * Assigned only after every required view is found, so it stays unset if onCreate threw.
     */
    lateinit var binding: MultiLayoutBinding3
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root's own layout params are dropped; the FrameLayout
        // params built below supply width, height and margins instead.
        var view = LayoutInflater.from(context).inflate(R.layout.party_dialog_party_invitation, null, false)
        // viewId holds the id of the lookup in progress, reported if that view is missing
        var viewId = R.id.avatar_list
        // Each lookup sets viewId before searching, so on failure viewId names the first missing
        // view; for example, if cover_view is absent, viewId still holds R.id.cover_view when the
        // nested ifs unwind to the throw.
        var avatarList = ViewFinder.findChildViewById(R.id.avatar_list, view) as RecyclerView?
        if (avatarList != null) {
            viewId = R.id.close_view
            var closeView = ViewFinder.findChildViewById(R.id.close_view, view) as ImageView?
            if (closeView != null) {
                viewId = R.id.content_layout
                var contentLayout = ViewFinder.findChildViewById(R.id.content_layout, view) as ConstraintLayout?
                if (contentLayout != null) {
                    viewId = R.id.cover_view
                    var coverView = ViewFinder.findChildViewById(R.id.cover_view, view) as LitCornerImageView?
                    if (coverView != null) {
                        viewId = R.id.enter_view
                        var enterView = ViewFinder.findChildViewById(R.id.enter_view, view) as TextView?
                        if (enterView != null) {
                            viewId = R.id.language_view
                            var languageView = ViewFinder.findChildViewById(R.id.language_view, view) as TextView?
                            if (languageView != null) {
                                viewId = R.id.playing_view
                                var playingView = ViewFinder.findChildViewById(R.id.playing_view, view) as ImageView?
                                if (playingView != null) {
                                    viewId = R.id.room_hot_view
                                    var roomHotView = ViewFinder.findChildViewById(R.id.room_hot_view, view) as TextView?
                                    if (roomHotView != null) {
                                        viewId = R.id.room_name_view
                                        var roomNameView = ViewFinder.findChildViewById(R.id.room_name_view, view) as TextView?
                                        if (roomNameView != null) {
                                            viewId = R.id.theme_view
                                            var themeView = ViewFinder.findChildViewById(R.id.theme_view, view) as ImageView?
                                            if (themeView != null) {
                                                viewId = R.id.title_view
                                                var titleView = ViewFinder.findChildViewById(R.id.title_view, view) as TextView?
                                                if (titleView != null) {
                                                    // The cast requires the layout's root to be a
                                                    // ConstraintLayout; any other root type throws
                                                    // ClassCastException here.
                                                    binding = MultiLayoutBinding3(view as ConstraintLayout, avatarList, closeView, contentLayout, coverView, enterView, languageView, playingView, roomHotView, roomNameView, themeView, titleView)
                                                    // Content spans the full width minus 10dp on each
                                                    // side and is only as tall as its content.
                                                    val layoutParam = FrameLayout.LayoutParams(
                                                            FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                                    layoutParam.topMargin = 0
                                                    layoutParam.marginStart = DensityUtils.dpToPx(context, 10F)
                                                    layoutParam.marginEnd = DensityUtils.dpToPx(context, 10F)
                                                    setContentView(binding.root, layoutParam)
                                                    // TOP gravity, together with the transparent
                                                    // background and TopDialogAnimation, places the
                                                    // dialog at the top of the screen instead of
                                                    // centred.
                                                    window?.setGravity(Gravity.TOP)
                                                    window?.setBackgroundDrawableResource(R.color.transparent)
                                                    window?.setWindowAnimations(R.style.TopDialogAnimation)

                                                    val attributes = window?.attributes
                                                    attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
                                                    attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
                                                    // Assigning flags replaces every existing flag with
                                                    // FLAG_NOT_FOCUSABLE alone, so the dialog takes no
                                                    // key focus.
                                                    attributes?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

                                                    // The attributes are read, changed and then written
                                                    // back; this write is what applies them to the
                                                    // window.
                                                    window?.attributes = attributes
                                                    setCanceledOnTouchOutside(false)

                                                    binding.hotValueView.text = partyInvitation.hotValue.toString()
                                                    binding.nameView.text = partyInvitation.vCountryEmoji + " " + partyInvitation.name
                                                    // Only the first language is shown; a null or empty
                                                    // list hides the view instead of leaving old text in
                                                    // it.
                                                    if (partyInvitation.langList.isNullOrEmpty()) {
                                                        binding.languageView.visibility = View.GONE
                                                    } else {
                                                        binding.languageView.visibility = View.VISIBLE
                                                        // The non-null assertion is covered by the
                                                        // isNullOrEmpty check above.
                                                        binding.languageView.text = partyInvitation.langList!![0].name
                                                    }
                                                    ImageLoader.loadImageSimple(partyInvitation.cover, binding.coverView)
                                                    ImageLoader.loadImageSimple(partyInvitation.theme, binding.themeView)
                                                    binding.titleView.setOnClickListener(ClickActionListener(7, this, partyInvitation))
                                                    binding.closeView.setOnClickListener(DialogClickListener(this, 7))
                                                    (binding.animationView.drawable as AnimationDrawable).start()
                                                    (binding.linearRoot as RecyclerView).run {
                                                        val adapter = PartyMultiTypeAdapter(this@PartyInvitationDialog)
                                                        adapter.B(partyInvitation.onMicUserAvatarList)
                                                        this.adapter = adapter
                                                        // The spacing is converted from 6dp to pixels using
                                                        // this RecyclerView's display density.
                                                        addItemDecoration(PhotoSpacingDecoration(DensityUtils.dpToPxForView(this, 6f), 2))
                                                        // Horizontal and not reversed, so avatars are laid
                                                        // out in list order along the row.
                                                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                                                    }
                                                    // The show, dismiss and touch listeners are given
                                                    // this dialog and register only after the binding
                                                    // exists.
                                                    setOnShowListener(ShowTimerListener(this, 0))
                                                    setOnDismissListener(DialogDismissListener(this, 1))
                                                    binding.root.setOnTouchListener(DialogTouchListener(this, 0))
                                                    // Returning here skips the throw below, which runs
                                                    // only when some lookup returned null.
                                                    return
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
        // getResourceName turns the id into its full resource name, so the message names the
        // missing view instead of a raw integer.
        val missingId = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
