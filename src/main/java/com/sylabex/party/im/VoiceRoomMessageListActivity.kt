package com.sylabex.party.im

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.n_2
import app.ui.binding.ActivityVoiceRoomMessageListBinding
import com.didi.drouter.annotation.Router
import kotlin.jvm.internal.s_2
import kotlinx.coroutines.D_2
import util.ViewFinder
import com.gyf.immersionbar.ImmersionBar

@Router(scheme = ".*", host = ".*", path = "/party/message_list")
class VoiceRoomMessageListActivity : Hilt_VoiceRoomMessageListActivity<ActivityVoiceRoomMessageListBinding>() {

    @set:JvmName("setViewModeField")
    var viewMode = ASSIGN_VIEW_MOD

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityVoiceRoomMessageListBinding {
        val view = layoutInflater.inflate(R.layout.activity_voice_room_message_list, null, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = R.id.clCornerTop
        val clCornerTop = ViewFinder.findChildViewById(R.id.clCornerTop, view) as ConstraintLayout?
        if (clCornerTop != null) {
            id = R.id.flContainer
            val flContainer = ViewFinder.findChildViewById(R.id.flContainer, view) as FrameLayout?
            if (flContainer != null) {
                id = R.id.ivClose
                val ivClose = ViewFinder.findChildViewById(R.id.ivClose, view) as ImageView?
                if (ivClose != null) {
                    id = R.id.ivFullScreen
                    val ivFullScreen = ViewFinder.findChildViewById(R.id.ivFullScreen, view) as ImageView?
                    if (ivFullScreen != null) {
                        val root = view as LinearLayout
                        id = R.id.space
                        val space = ViewFinder.findChildViewById<android.view.View>(R.id.space, view)
                        if (space != null) {
                            return ActivityVoiceRoomMessageListBinding(root, clCornerTop, flContainer, ivClose, ivFullScreen, root, space)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onTransitionCreate() {
        if (viewMode == ASSIGN_VIEW_MOD) {
            overridePendingTransition(R.anim.anim_up_enter, R.anim.anim_up_exit)

        } else {
            super.onTransitionCreate()
        }
    }

    override fun onTransitionFinish() {
        if (viewMode == ASSIGN_VIEW_MOD) {
            overridePendingTransition(R.anim.anim_up_enter, R.anim.anim_up_exit)
        } else {
            super.onTransitionFinish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            statusBarDarkFont(true)
            init()
        }
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val conversationFragment = PartyConversationListFragment()
        supportFragmentManager.beginTransaction().replace(R.id.flContainer, conversationFragment).commit()
        setViewMode(ASSIGN_VIEW_MOD)
        binding.ivClose.setOnClickListener(VoiceRoomMessageClickListener(this, 0))//关闭
        binding.ivFullScreen.setOnClickListener(VoiceRoomMessageClickListener(this, 1))//调整到全屏
        binding.llRoot.setOnClickListener(VoiceRoomMessageClickListener(this, 2))//非全屏时点击背景关闭
        n_2.r().apply {
            setEventName("im_page")
            setSource("im_icon")
            send()
        }
    }

    fun setViewMode(mode: Int) {
        viewMode = mode
        if (mode == ASSIGN_VIEW_MOD) {
            binding.llRoot.setBackgroundColor(Color.parseColor("#B3000000"))
            binding.clCornerTop.visibility = View.VISIBLE
            val layoutParam = binding.space.layoutParams as LinearLayout.LayoutParams
            layoutParam.height = 0
            binding.space.layoutParams = layoutParam
        } else if (mode == 1) {
            binding.llRoot.setBackgroundColor(getColor(R.color.black))
            binding.clCornerTop.visibility = View.GONE
            val layoutParam = binding.space.layoutParams as LinearLayout.LayoutParams
            layoutParam.height = D_2.C() + s_2.h(20f)
            binding.space.layoutParams = layoutParam
        }
    }

    companion object {
        const val ASSIGN_VIEW_MOD = 2
    }
}
