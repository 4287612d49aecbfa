// Alias: Lottie's keyframe animation (BaseKeyframeAnimation) under the name the code creates.
package engine

typealias Engine = com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<*, *>
