// Alias: androidx.transition's Transition under the short name some listeners take.
package app.animation

typealias t_2 = androidx.transition.Transition
