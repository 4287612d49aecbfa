// Stand-in for Firebase's EventHandler: hears one event the component event bus publishes.
package com.google.firebase.events

fun interface EventHandler {
    fun handle(event: Any?)
}
