/*
 * Inflates a party card layout, checks its child views and returns them wrapped in a
 * FollowPartyCardBinding. The class is a function object, and each call inflates a new view tree
 * with no parent. It then looks up each required child by resource ID in a fixed order. The first
 * missing view stops the call with a NullPointerException that names that ID. Some lookups are
 * only checked and then dropped. The seven kept views go to the binding constructor, with the root
 * cast to ConstraintLayout.
 */
package com.sylabex.party.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.FollowPartyCardBinding

import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.business.home.view.GradientTextView

import util.ViewLookup

internal class FollowPartyCardWindowBinding(
    private val context: Context
) : () -> FollowPartyCardBinding {
    override fun invoke(): FollowPartyCardBinding {
        // With a null parent and attachToRoot false, the root stays detached, and its own layout_*
        // attributes have no parent to apply them.
        val root = LayoutInflater.from(context).inflate(
            2131558821,
            null,
            false
        )
        // The result is thrown away: this view must exist or the call fails here, but the binding
        // never receives it.
        ViewLookup.findChildViewById<ImageView>(2131362142, root)
                            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362142))
        // getResourceName turns the ID into its package:type/entry name for the message; for an ID
        // unknown to these resources, it throws NotFoundException instead.
        val MemberRank: GradientTextView = ViewLookup.findChildViewById(2131362243, root)
                            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362243))
        val aldaAvatar: ImageView = ViewLookup.findChildViewById(2131362503, root)
                            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362503))
        ViewLookup.findChildViewById<ConstraintLayout>(2131362567, root)
                            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362567))
        val aldaCoverFirst: LitCornerImageView = ViewLookup.findChildViewById(2131362610, root)
                            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362610))
        ViewLookup.findChildViewById<ConstraintLayout>(2131362614, root)
                            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362614))
        val alterBorder: ConstraintLayout = ViewLookup.findChildViewById(2131363039, root)
                            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131363039))
        ViewLookup.findChildViewById<ImageView>(2131363044, root)
                            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131363044))
        val numberVideo: TextView = ViewLookup.findChildViewById(2131365097, root)
                            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131365097))
        val nickname: TextView = ViewLookup.findChildViewById(2131365106, root)
                            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131365106))
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        // numberVideo and nickname are both TextView, so swapping them in this argument list would
        // still compile.
        return FollowPartyCardBinding(
            root as ConstraintLayout,
            MemberRank,
            aldaAvatar,
            aldaCoverFirst,
            alterBorder,
            numberVideo,
            nickname
        )
    }
}
