/*
 * Factory function that returns a new MedalIconAdapter on each call.
 */
package com.sylabex.party.dialog

import com.sylabex.party.medal.MedalIconAdapter

private object WearedAdapterFactory : () -> MedalIconAdapter {
    override fun invoke() = MedalIconAdapter()
}
