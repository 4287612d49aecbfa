package com.sylabex.ofo.util

/** Told each time a watched state changes; 0 is the ready state. */
fun interface StateListener {
    fun onStateChanged(state: Int)
}
