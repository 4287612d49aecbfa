package com.sylabex.app.databinding

/** app.ui.binding.PartyCardBinding under the name these callers import. */
typealias ItemPartyMyPartnersBinding = app.ui.binding.PartyCardBinding
