/*
 * Navigates to the party user route for the given id, tagging the source as bio.
 */
package com.sylabex.party

import AppRouter.Router2

object UpdateUserRoute : Function1<String, Unit> {
    override fun invoke(id: String) {
        Router2.build("/party/user")
            .putExtra("id", id)
            .putExtra("source", "bio")
            .start(null)
    }
}
