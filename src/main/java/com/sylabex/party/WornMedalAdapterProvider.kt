/*
 * Creates a new MedalAdapter on each invoke, passing a fixed integer argument.
 */
package com.sylabex.party

import com.sylabex.party.medal.MedalAdapter

object WornMedalAdapterProvider : Function0<MedalAdapter> {
    override fun invoke(): MedalAdapter {
        return MedalAdapter(2131559574)
    }
}
