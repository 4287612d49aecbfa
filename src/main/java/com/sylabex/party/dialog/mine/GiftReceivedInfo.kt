package com.sylabex.party.dialog.mine

import com.sylabex.core.platform.BaseBean

/**
 * One entry of the gifts a user received (received_gifts_num); callers only pass the list on.
 */
class GiftReceivedInfo : BaseBean
