package com.sylabex.ofo.business

/** EventBus events of the home and request screens. */
class ConversactionChangeEvent

class ConversationCache

class HideNewBioEvent

class RefreshRequestCountEvent

class PushReceivedEvent

/** Posted after super-like times or unlimited right swipes were bought; the profile page refreshes. */
class BuySuperLikeEvent

class BuyUnlimitEvent

/** Marks a host activity of the chat list. */
interface BusinessMarkerTwo<T>

/** MultiTypeCountDownTimer under the name the vote entry keeps it. */
typealias SimpleCountDownTimer = MultiTypeCountDownTimer

/** Posted when the signed-in user's profile changed; MainActivity reloads it. */
class UpdateUserInfoEvent

/** Asks MainActivity to switch its tab. */
class SwitchTabEvent

/** Asks the party home page to open the recharge (PaymentDialog) page; posted by the "type=recharge" deep link. */
class ShowPartyRechargePageEvent

/**
 * The party home's tab event under the name PartyHomeFragment posts it: true when its first tab is
 * "Popular" (the tab listener posts the same for the selected tab); MainActivity sizes its top
 * background by it.
 */
typealias PopularTabSelectedEvent = com.sylabex.party.FlagHolder

/**
 * Posted after the signed-in user's party (virtual) profile changed: the party list pages put the
 * new avatar and nickname on the user's own room.
 */
class BusinessBaseOne
