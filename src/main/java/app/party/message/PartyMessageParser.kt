/*
 * Turns an incoming RTM channel message into an RtmMessageWrapper holding its type, parsed JSON
 * parameters and sender. The handler list is indexed by each handler's supported types when the
 * object initializes. parseMessage then decodes the text and converts the JSON tree into plain
 * maps and lists through toMap2 and toList2. toMap2 reads handlersByType, so the handler
 * registered for a type can name a Gson target for its data field; the initializer order fills
 * that index before any parse runs.
 */
package app.party.message

import android.util.Base64
import app.context.AppHelper
import app.handler.IndexedMessageHandler
import app.util.ToastAndJsonUtils
import com.sylabex.R
import com.sylabex.family.PartyMessageHandler as IndexedFamilyHandler
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.lucky.LuckyBagBroadcastHandler
import com.sylabex.party.manager.SafeChannelMember
import com.sylabex.party.message.handler.BlindGiftRewardHandler
import com.sylabex.party.message.handler.CharismaCounterMessageHandler
import com.sylabex.party.message.handler.CompatViewMessageHandler
import com.sylabex.party.message.handler.GiftBroadHandler
import com.sylabex.party.message.handler.GiftMessageHandler
import com.sylabex.party.message.handler.HighLightMsgHandler
import com.sylabex.party.message.handler.PartyMessageHandler as IndexedPartyHandler
import com.sylabex.party.message.handler.MicInfoHandler
import com.sylabex.party.message.handler.NonMicIdxHandler
import com.sylabex.party.message.handler.PartyInviteHandler
import com.sylabex.party.message.handler.PartyCpUpgradeHandler
import com.sylabex.party.message.handler.PartyKickHandler
import com.sylabex.party.message.handler.PartyTicketSendingBroadHandler
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage
import org.json.JSONArray
import org.json.JSONObject

object PartyMessageParser {
    /**
     * Order matters only where two handlers claim the same type: the earliest entry in this list
     * wins, as the init block explains.
     */
    val handlers = listOf<PartyMessageHandler>(
        MicInfoHandler(),
        IndexedFamilyHandler(12),
        PartyKickHandler(),
        IndexedFamilyHandler(25),
        GiftMessageHandler(),
        PartyInviteHandler(),
        IndexedPartyHandler(1),
        IndexedFamilyHandler(5),
        IndexedFamilyHandler(22),
        NonMicIdxHandler(),
        IndexedMessageHandler(1),
        IndexedFamilyHandler(23),
        IndexedPartyHandler(5),
        IndexedPartyHandler(0),
        IndexedFamilyHandler(29),
        PartyTicketSendingBroadHandler(),
        GiftBroadHandler(),
        IndexedFamilyHandler(28),
        IndexedFamilyHandler(13),
        IndexedFamilyHandler(16),
        IndexedFamilyHandler(14),
        IndexedFamilyHandler(8),
        IndexedFamilyHandler(15),
        IndexedFamilyHandler(9),
        IndexedFamilyHandler(10),
        LuckyBagBroadcastHandler(0),
        LuckyBagBroadcastHandler(1),
        HighLightMsgHandler(),
        IndexedFamilyHandler(6),
        IndexedPartyHandler(8),
        IndexedPartyHandler(2),
        IndexedFamilyHandler(24),
        IndexedMessageHandler(3),
        BlindGiftRewardHandler(),
        PartyCpUpgradeHandler(),
        CharismaCounterMessageHandler(),
        CompatViewMessageHandler(),
        IndexedFamilyHandler(17),
        IndexedPartyHandler(4),
        IndexedFamilyHandler(18),
        IndexedPartyHandler(7),
        IndexedPartyHandler(9),
        IndexedFamilyHandler(19),
        IndexedPartyHandler(3),
        IndexedPartyHandler(6),
        IndexedFamilyHandler(11),
        IndexedPartyHandler(12),
        IndexedFamilyHandler(26),
        IndexedPartyHandler(11),
        IndexedFamilyHandler(7),
        IndexedPartyHandler(10),
        IndexedFamilyHandler(20),
        IndexedFamilyHandler(21),
        IndexedMessageHandler(0),
        IndexedFamilyHandler(0),
        IndexedFamilyHandler(3),
        IndexedFamilyHandler(4),
        IndexedFamilyHandler(27),
        IndexedFamilyHandler(2),
        IndexedFamilyHandler(1),
        IndexedMessageHandler(2)
    )

    /**
     * Maps a message type string to its handler; it is filled once in init and read by toMap2 for
     * every object it converts.
     */
    @JvmField
    val handlersByType = mutableMapOf<String, PartyMessageHandler>()

    /**
     * Iterating in reverse lets earlier list entries overwrite later ones. Example: if entries 0
     * and 5 both support type x, entry 5 is written first and entry 0 last, so handlersByType[x]
     * holds entry 0.
     */
    init {
        (handlers.reversed() as List<PartyMessageHandler>).forEach { handler ->
            handler.getSupportedTypes().forEach { type ->
                handlersByType[type as String] = handler
            }
        }
    }

    /**
     * Text from the member whose userId equals the party_bot_user_id string resource is treated as
     * URL-safe, unwrapped Base64 of gzipped JSON. Text from any other member is parsed as JSON
     * directly.
     */
    fun parseMessage(rtmMessage: RtmMessage, rtmChannelMember: RtmChannelMember): RtmMessageWrapper {
        val params = try {
            val parseText = if (AppHelper.getContext().getString(R.string.party_bot_user_id) == rtmChannelMember.userId) {
                ToastAndJsonUtils.gunzip(
                    Base64.decode(
                        rtmMessage.text,
                        Base64.NO_WRAP or Base64.URL_SAFE
                    )
                )
            } else {
                rtmMessage.text
            }
            JSONObject(parseText).toMap2()
        } catch (e: Exception) {
            // Any Base64, gunzip, JSON or Gson failure, including one thrown from inside toMap2,
            // lands here, and the message is still wrapped with an empty params map.
            LogUtils.logError("MsgPreHandler", "onMessageReceived parse error: ${e.message}")
            emptyMap<String, Any>()
        }

        // For that sender the type comes from the JSON type field, or is empty when that field is
        // missing or not a string. For every other sender the whole raw text becomes the type.
        val messageText = if (AppHelper.getContext().getString(R.string.party_bot_user_id) == rtmChannelMember.userId) {
            params["type"] as? String ?: ""
        } else {
            rtmMessage.text
        }

        val clientParams = ChatMessage.getBody(rtmMessage) ?: emptyMap()
        val liteInfo = ChatMessage.getLiteInfo(clientParams, rtmChannelMember)
        val member = SafeChannelMember(rtmChannelMember, liteInfo)

        return RtmMessageWrapper(
            rtmMessage = rtmMessage,
            type = messageText,
            clientParams = clientParams,
            params = params,
            member = member
        )
    }

    /**
     * Builds the list recursively: nested arrays become lists, nested objects become maps through
     * toMap2, and every other value is added unchanged.
     */
    fun JSONArray.toList2(): ArrayList<Any> {
        val list = arrayListOf<Any>()
        for (i in 0 until this.length()) {
            var value = this[i]
            if (value is JSONArray) {
                value = value.toList2()
            } else if (value is JSONObject) {
                value = value.toMap2()
            }
            list.add(value)
        }
        return list
    }

    /**
     * The object's own type field, or an empty string when it has none, selects the handler for
     * its data key. Keys whose values are null are dropped, and nested objects repeat the same
     * lookup with their own type.
     */
    fun JSONObject.toMap2(): HashMap<String, Any> {
        val map = hashMapOf<String, Any>()
        val keysItr = this.keys()
        val type = if (this.has("type")) {
            this.getString("type")
        } else {
            ""
        }
        while (keysItr.hasNext()) {
            val key = keysItr.next()
            var value = this[key]
            if (this.isNull(key)) continue // if value is null, will put null into map. It's not a good idea.

            // The data value is stored without recursive conversion. When a handler exists for
            // this type and returns a data type, the data is turned into JSON text: strings stay
            // as they are, JSON containers use toString, and anything else goes through Gson. Gson
            // then parses that text into the data type; the result goes under _raw_data_ and the
            // text under _raw_data_source_. A Gson error propagates to the caller.
            if (key == "data") {
                map[key] = value
                handlersByType[type]?.let { handler ->
                    val dataType = handler.getDataType() ?: return@let
                    val text = when (value) {
                        is String -> value
                        is JSONArray, is JSONObject -> value.toString()
                        else -> JsonUtils.toJson(value)
                    }
                    val rawData = JsonUtils.gson.fromJson<Any>(text, dataType)
                    map["_raw_data_"] = rawData
                    map["_raw_data_source_"] = text
                }
            } else {
                if (value is JSONArray) {
                    value = value.toList2()
                } else if (value is JSONObject) {
                    value = value.toMap2()
                }
                map[key] = value
            }
        }
        return map
    }
}
