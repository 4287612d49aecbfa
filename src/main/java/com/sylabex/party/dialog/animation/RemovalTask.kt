package com.sylabex.party.dialog.animation

/** The floating views' posted removal (RunnableDispatcher case 5), under the name they use. */
typealias RemovalTask = RunnableDispatcher
