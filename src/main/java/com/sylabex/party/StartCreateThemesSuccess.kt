/*
 * Opens CreatePartyActivity with the fetched theme list as a Serializable extra under "key", and
 * does nothing if the fragment has no activity.
 */
package com.sylabex.party

import android.content.Intent
import com.sylabex.party.entity.PartyThemeInfo
import java.io.Serializable

internal class StartCreateThemesSuccess(private val fragment:PartyHomeFragment) : (PartyThemeList) -> Unit {

    override fun invoke(list: PartyThemeList) {
        fragment.activity?.let {
            val partyThemeList: List<PartyThemeInfo> = list.list
            val intent = Intent(it, CreatePartyActivity::class.java)
            // The cast throws ClassCastException if the list's runtime class is not Serializable.
            intent.putExtra("key", partyThemeList as Serializable)
            it.startActivity(intent)
        }
    }

}
