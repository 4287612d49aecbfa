/*
 * Click listener for a button on an official message. On click it hands its button data and the
 * message to OfficialMessageProvider.handleButtonClick, and all three index branches make the same
 * call with the same arguments.
 */
package com.sylabex.ofo.business.chat.message

import android.view.View
import com.sylabex.ofo.business.chat.entity.OfficialMessageBtnBean

class OfficialMessageClickListener(
    private val owner: OfficialMessageProvider,
    private val officialMessageBtnBean: OfficialMessageBtnBean?,
    private val ofoOfficialMessage: OfoOfficialMessage,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (index == 1) {
            OfficialMessageProvider.handleButtonClick(officialMessageBtnBean, ofoOfficialMessage)
        } else if (index == 0) {
            OfficialMessageProvider.handleButtonClick(officialMessageBtnBean, ofoOfficialMessage)
        } else {
            OfficialMessageProvider.handleButtonClick(officialMessageBtnBean, ofoOfficialMessage)
        }
    }
}
