// Alias: the transitions' running-animator map (androidx.collection's ArrayMap keyed by animator,
// each to its animation info) under the name the code removes finished animators from.
package collection

typealias AnimatorCollection = androidx.collection.ArrayMap<android.animation.Animator, *>
