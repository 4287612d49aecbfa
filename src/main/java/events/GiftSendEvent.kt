package events

import com.sylabex.ofo.business.chat.family.FamilyGiftMessage

/** A gift message arrived in a family conversation. */
class GiftSendEvent(val giftSendResult: FamilyGiftMessage)
