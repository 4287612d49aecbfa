package com.sylabex.party.dailytask

// The names the shared click handlers give the daily task dialogs of this package.
typealias PartyDailyTaskGiftDialog = PartyDailyTaskGenericDialog
typealias PartyDailyTaskRankDialog = RedemptionItemDetailDialog
typealias RedemptionDetailDialog = RedemptionItemDetailDialog
