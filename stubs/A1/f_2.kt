// Alias: Glide's Transition under the name the code calls (a type alias: overriding code must name the real type).
package A1

typealias f_2<R> = com.bumptech.glide.request.transition.Transition<R>
