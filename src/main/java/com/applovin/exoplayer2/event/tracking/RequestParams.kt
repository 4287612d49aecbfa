package com.applovin.exoplayer2.event.tracking

/** analytics.Analytics (event builders) under the name PartyPermissionAdminDialog imports. */
typealias RequestParams = analytics.Analytics
