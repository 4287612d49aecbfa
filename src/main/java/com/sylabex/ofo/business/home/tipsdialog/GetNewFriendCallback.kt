/*
 * Receives the text chosen in a tips dialog and writes it into the activity's input with
 * setInputText. The type fixed at construction only picks the branch, and all three known types
 * make that same call, while an unknown type ignores the text.
 */
package com.sylabex.ofo.business.home.tipsdialog

class GetNewFriendCallback(private val activity: GetNewFriendActivity2,private val type:Int):Function1<String,Unit>{
    companion object{
        const val TYPE_WITHOUT_MATCH = 0x00000000
        const val TYPE_FRIEND_MATCH = 0x00000001
        const val TYPE_SEND_TOPIC = 0x00000002
    }
    override fun invoke(p1: String) {
        onInput(p1)
    }

    private fun onInput(input: String) {
        when(type) {
            TYPE_SEND_TOPIC -> {
                activity.setInputText(input)
                return
            }
            TYPE_FRIEND_MATCH -> {
                activity.setInputText(input)
            }
            TYPE_WITHOUT_MATCH -> {
                activity.setInputText(input)
                return
            }
            else -> return
        }
    }

}
