package com.sylabex.third.floatingview

/** FloatingView under the name the match model and removal task call it. */
typealias FloatingViewManager = FloatingView
