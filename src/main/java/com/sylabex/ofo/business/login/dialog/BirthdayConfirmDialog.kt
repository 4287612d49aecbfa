/*
 * Dialog fragment showing a card layout with three text views and an image. When its view is
 * created it sends one tracking event with page "birthday", element "unde_18", campaign "register"
 * and the current user's login type. It then attaches a click handler to the subtitle text.
 * onCreateView must run before onViewCreated, since the lateinit binding is only assigned there.
 */
package com.sylabex.ofo.business.login.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.n_2
import app.ui.binding.CardItemBinding
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.business.login.LoginModel
import util.ViewUtils

class BirthdayConfirmDialog : BaseDialogFragment() {
    private lateinit var binding: CardItemBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating with a null parent means the root's own layout_ attributes are not applied.
        val view = inflater.inflate(2131559210, null, false)
        val firstText = ViewUtils.findChildViewById(2131362812, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362812))
        val iconView = ViewUtils.findChildViewById(2131363249, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363249))
        val secondText = ViewUtils.findChildViewById(2131364424, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364424))
        val thirdText = ViewUtils.findChildViewById(2131365590, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365590))
        binding = CardItemBinding(view as ConstraintLayout, firstText, iconView, secondText, thirdText, 3)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each setter only fills the event; nothing is sent until track() is called. log_type is
        // read from LoginModel.currentUser at that moment, not when the dialog is created.
        val event = n_2.m()
        event.pageName("birthday")
        event.pageElement("unde_18")
        event.putParam("login_type", LoginModel.currentUser.log_type)
        event.campaign("register")
        event.track()
        // Clicks on the subtitle are handled by ClickDispatcher, which receives this dialog and
        // the value 0.
        binding.subtitleText.setOnClickListener(ClickDispatcher(this, 0))
    }
}
