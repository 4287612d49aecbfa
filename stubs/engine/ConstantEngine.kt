// Lottie's point animation (PointKeyframeAnimation: a position that moves straight between its
// keyframes) under the name the code builds, from a list of point keyframes; kind 1 is that animation.
package engine

import android.graphics.PointF
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation
import com.airbnb.lottie.value.Keyframe

@Suppress("UNCHECKED_CAST")
class ConstantEngine(keyframes: List<Any?>, val kind: Int) :
    PointKeyframeAnimation(keyframes as List<Keyframe<PointF>>)
