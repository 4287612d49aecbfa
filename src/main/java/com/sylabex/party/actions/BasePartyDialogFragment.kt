package com.sylabex.party.actions

import com.sylabex.compat.BaseDialogFragment

/** The base of the room's small dialogs (kick, leave, gift send result): the app's dialog base. */
abstract class BasePartyDialogFragment : BaseDialogFragment()
