// Alias: androidx.transition's Transition under the name the code uses.
package app.animation

typealias Transition = androidx.transition.Transition
