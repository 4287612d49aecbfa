/*
 * Shows a screen, reachable through the /getNewFriend route, for replying to a new friend.
 * onCreate reads the friend data from the "data" extra and stops setup if it is absent. Otherwise
 * it plays a PAG animation, shows the friend's nickname and wires the keyboard, text and
 * send-button listeners. sendFriendRequest passes the input field and that friend data to
 * MessageSender and finishes the activity in the send callback. onDestroy removes the keyboard
 * listener and stops the animation.
 */
package com.sylabex.ofo.business.home.tipsdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.didi.drouter.annotation.Router
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.compat.BaseToolbar
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import dagger.hilt.android.AndroidEntryPoint
import databinding.GetNewFriendBinding
import org.libpag.PAGFile
import org.libpag.PAGView
import ui.textwatch.MultiTextWatcher
import viewutil.ViewLookup

@Router(host = ".*", path = "/getNewFriend", scheme = ".*")
@AndroidEntryPoint
class GetNewFriendActivity : Hilt_GetNewFriendActivity<GetNewFriendBinding>() {

    companion object {
        const val defaultFlag = 0

        @JvmStatic
        fun sendFriendRequest(activity: GetNewFriendActivity) {
            // This depends on friendMessage, which onCreate sets only when the "data" extra holds
            // a FirebaseMsgBean.
            activity.binding.edit.let { getFriend->
                MessageSender.sendMessage2(getFriend, activity.friendMessage!!, "", false){
                    activity.finish()
                }
            }
        }
    }

    /**
     * This stays null when onCreate returns early because the extra is missing.
     */
    var greetingAnimation: PAGFile? = null

    override fun inflateBinding(inflate: LayoutInflater): GetNewFriendBinding {
        val view = inflate.inflate(2131558462, null, false)
        // Id of the first required child view that is missing
        var missingId = 2131362786
        // missingId is advanced before each lookup, so a null result, which exits run through
        // return@run, leaves it naming the absent view for the exception below.
        run {
            val edit = ViewLookup.findChildViewById(2131362786, view) as EditText? ?: return@run
            missingId = 2131362805
            val editLayout = ViewLookup.findChildViewById(2131362805, view) as RelativeLayout? ?: return@run
            missingId = 2131363378
            // This view and the later unnamed TextView are not kept in the binding, yet either one
            // being missing still aborts inflation.
            ViewLookup.findChildViewById(2131363378, view) as LitCornerImageView? ?: return@run
            missingId = 2131364541
            val animationView = ViewLookup.findChildViewById(2131364541, view) as PAGView? ?: return@run
            missingId = 2131365078
            val contentLayout = ViewLookup.findChildViewById(2131365078, view) as RelativeLayout? ?: return@run
            missingId = 2131365218
            val sendButton = ViewLookup.findChildViewById(2131365218, view) as ImageView? ?: return@run
            missingId = 2131365402
            val nicknameView = ViewLookup.findChildViewById(2131365402, view) as TextView? ?: return@run
            missingId = 2131365590
            ViewLookup.findChildViewById(2131365590, view) as TextView? ?: return@run
            missingId = 2131365622
            val toolbar = ViewLookup.findChildViewById(2131365622, view) as BaseToolbar? ?: return@run
            return GetNewFriendBinding(
                view as LinearLayout, edit, editLayout, animationView, contentLayout, sendButton,
                nicknameView, toolbar
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    var friendMessage: FirebaseMsgBean? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // as? yields null both for an absent extra and for another type, and either case ends
        // setup here, leaving the animation, toolbar, nickname and listeners unset.
        friendMessage = intent.getSerializableExtra("data") as? FirebaseMsgBean
        if (friendMessage == null) {
            return
        }
        greetingAnimation = PAGFile.Load(assets, "get_new_friend.pag")
        binding.animationView.setComposition(greetingAnimation)
        // With a repeat count of 1, the greeting plays once instead of looping.
        binding.animationView.setRepeatCount(1)
        binding.animationView.setScaleMode(3)

        binding.toolbar.setupWithActivity(this, true)
        binding.toolbar.setTitle("")
        // The !! cannot fail here, because the early return above already ruled out null.
        binding.nicknameView.text = friendMessage!!.friend_nickname

        // This is registered on this window, and onDestroy unregisters it.
        KeyboardUtils.registerSoftInputChangedListener(window, MultiCallbackAdapter(this, 10))

        binding.edit.addTextChangedListener(kotlin.run { MultiTextWatcher(this,5) })
        binding.sendButton.setOnClickListener(ViewClickDispatcher(this, 24))
        GAEvent("pv").apply {
            putString("page_name", "be_friend")
            putString("campaign", "")
        }.track()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs even when onCreate returned early and never registered a listener.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        binding.animationView.stop()
    }


}
