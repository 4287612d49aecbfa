package com.sylabex.party.view

import android.content.Context

/** What UserCenterUtil opens: the profile of userId (the user's own profile when null). */
class StartActivityData(
    val context: Context,
    val userId: String? = null,
    val viewTrackInfo: ViewTrackInfo? = null
)
