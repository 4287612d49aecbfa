/*
 * Carries the theme chosen in the selection sheet to event subscribers.
 */
package com.sylabex.party.roomtheme

import com.sylabex.party.entity.PartyThemeInfo

class ThemeSelectedEvent (
    val themeInfo: PartyThemeInfo
){
}
