package com.sylabex.party.ranking

// The names the board's view model, adapter and span lookup give the item classes of this package.
typealias PodiumCpItem = PodiumCp
typealias PodiumPersonItem = PodiumPerson
typealias PodiumRoomItem = PodiumRoom
typealias PodiumPartnerItem = PodiumPartner
typealias ListCpItem = ListCp
typealias ListPersonItem = ListPerson
typealias ListRoomItem = ListRoom
typealias ListPartnerItem = ListPartner
typealias GridTopSection = GridTop
typealias GridPersonCell = GridCell
typealias GridCpCell = GridCp
typealias SectionHeaderItem = SectionHeader
