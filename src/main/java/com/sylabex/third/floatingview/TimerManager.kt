package com.sylabex.third.floatingview

/** CountdownController (the party timer float's countdown) under the name the floating view's removal task uses. */
typealias TimerManager = CountdownController
