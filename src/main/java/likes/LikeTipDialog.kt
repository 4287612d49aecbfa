package likes

/** app.ui.SwipeTipFragment (it passes itself to ViewClickDispatcher with 21) under the name the dispatcher casts to. */
typealias LikeTipDialog = app.ui.SwipeTipFragment
