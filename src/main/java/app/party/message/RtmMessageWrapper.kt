/*
 * Holds one parsed RTM message. getRawData returns the typed object that toMap2 stored under
 * _raw_data_, or null when no handler produced one.
 */
package app.party.message

import com.sylabex.party.manager.SafeChannelMember
import io.agora.rtm.RtmMessage

data class RtmMessageWrapper(
    val rtmMessage: RtmMessage,
    @JvmField val type: String,
    val clientParams: Map<String, String>,
    val params: Map<String, Any?>,
    val member: SafeChannelMember,
) {
    fun getRawData(): Any? {
        return params["_raw_data_"]
    }
}
