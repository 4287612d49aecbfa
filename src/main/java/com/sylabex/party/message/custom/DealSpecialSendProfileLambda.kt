/*
 * Callback that shows a received string in the given TextView through
 * CustomMessageProvider.showContent, ignoring null or empty input.
 */
package com.sylabex.party.message.custom

import android.widget.TextView

class DealSpecialSendProfileLambda(
    private val provider: CustomMessageProvider,
    private val content: TextView
) :
    Function1<String?, Unit> {
    override fun invoke(it: String?) {
        if (it != null) {
            if (it.isNotEmpty()) {
                provider.showContent(content, it)
            }
        }
    }
}
