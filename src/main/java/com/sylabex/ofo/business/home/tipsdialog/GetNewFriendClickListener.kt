/*
 * Routes clicks on the new-friend screen by the type fixed at construction, reading the input
 * field from the activity's binding on every click. Close and next-swipe finish the activity, and
 * next-swipe first tracks an event that carries popupType. The pop-up button and send actions
 * branch again on the activity's popupType to send the input text, fill in a random greeting or
 * open a tips dialog. Each tips dialog opened here gets a GetNewFriendCallback whose type matches
 * the path that opened it, so the picked text comes back into the activity's input.
 */
package com.sylabex.ofo.business.home.tipsdialog

import android.view.View
import androidx.work.n_2
import app.ui.binding.GetNewFriendBinding
import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.party.ranking.ToastUtils
import dialogs.createTipsDialog

class GetNewFriendClickListener(private val activity: GetNewFriendActivity2,private val type:Int):View.OnClickListener{
    companion object{
        const val TYPE_CLOSE = 0x00000000 // 关闭页面
        const val TYPE_NEXT_SWIPE = 0x00000001 // 下一个
        const val TYPE_POP_BUTTON = 0x00000002 // 弹框按钮，按弹框类型处理
        const val TYPE_SEND = 0x00000003 // 输入框的发送
        const val TYPE_TOPIC = 0x00000004 // 打开话题弹框
    }
    override fun onClick(view: View?) {
        // Every click casts the activity's binding, so the activity must hold a
        // GetNewFriendBinding or this throws ClassCastException.
        val binding = activity.binding as GetNewFriendBinding
        when(type){
            TYPE_CLOSE -> {
                activity.finish()
                return
            }
            TYPE_NEXT_SWIPE -> {
                val gaEvent: GAEvent = A_2.g("be_friend", "Next Swipe", "home")
                gaEvent.putInt(activity.popupType, "vid")
                gaEvent.track()
                activity.finish()
                return
            }
            TYPE_POP_BUTTON -> {
                // A popupType outside 1 to 5 does nothing here and still returns.
                when (activity.popupType) {
                    1 -> {
                        // 发送
                        activity.sendContent(binding.inputTitle.text.toString(),false)
                    }
                    2, 3 -> {
                        // 随机话术
                        val gaEvent: GAEvent = n_2.f()
                        gaEvent.setPageName("be_friend")//页面名称
                        gaEvent.setPageElement("random")//按钮名称
                        gaEvent.setCampaign("home")
                        gaEvent.track()

                        activity.setInputText(activity.randomGreeting())
                        activity.playHideAnimation()
                    }
                    // The hide animation runs right after the dialog is shown, and the callback
                    // uses TYPE_WITHOUT_MATCH.
                    4 -> {
                        A_2.C("be_friend", "topic", "home")
                        val dialog = createTipsDialog(binding.inputTitle.text.toString())
                        dialog.onItemSelected = GetNewFriendCallback(activity, GetNewFriendCallback.TYPE_WITHOUT_MATCH)
                        dialog.show(activity.supportFragmentManager,"")
                        activity.playHideAnimation()
                    }
                    5 -> {
                        // 发送
                        activity.sendContent(binding.inputTitle.text.toString(), activity.greetings.contains(binding.inputTitle.text.toString()))
                    }
                }
                return
            }
            TYPE_SEND -> {
                when (activity.popupType) {
                    2 -> {
                        var content = binding.inputTitle.text.toString()
                        var isUseHint = false
                        // An empty field sends the hint instead and forces the greeting flag to
                        // true through isUseHint. For example, an empty input whose hint is shown
                        // sends that hint with flag true.
                        if (content.isEmpty()) {
                            content = binding.inputTitle.hint.toString()
                            isUseHint = true
                        }
                        activity.sendContent(content, activity.greetings.contains(content) or isUseHint)
                    }
                    3, 4 -> {
                        // For popup types 3 and 4 the snap checkbox must be selected; otherwise a
                        // toast is shown and nothing is sent.
                        if(!binding.checkBoxSnap.isSelected()){
                            ToastUtils.showToast(activity.getString(R.string.logSnapAgreementUncheck), 0, 1)
                            return
                        }
                        activity.sendContent(binding.inputTitle.text.toString(), activity.greetings.contains(binding.inputTitle.text.toString()))
                    }
                }
                return
            }
            TYPE_TOPIC -> {
                val dialog = createTipsDialog(binding.inputTitle.text.toString())
                dialog.onItemSelected = GetNewFriendCallback(activity, GetNewFriendCallback.TYPE_SEND_TOPIC)
                dialog.show(activity.supportFragmentManager,"")
                return
            }
            else -> {
                // 收起弹框并打开话题弹框
                activity.playHideAnimation()
                // Any type not listed above lands here after the hide animation starts, and the
                // chosen text returns through TYPE_FRIEND_MATCH.
                val dialog = createTipsDialog(binding.inputTitle.text.toString())
                dialog.onItemSelected = GetNewFriendCallback(activity, GetNewFriendCallback.TYPE_FRIEND_MATCH)
                dialog.show(activity.supportFragmentManager,"")
            }
        }

    }

}
