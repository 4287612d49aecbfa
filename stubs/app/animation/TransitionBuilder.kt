// Alias: androidx.transition's AutoTransition (fade and move, built then tuned) under the name the code builds.
package app.animation

typealias TransitionBuilder = androidx.transition.AutoTransition
