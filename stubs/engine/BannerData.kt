// Lottie's path animation (PathKeyframeAnimation: a position that follows the keyframes' curved
// paths) under the name the code builds, from a list of point keyframes.
package engine

import android.graphics.PointF
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation
import com.airbnb.lottie.value.Keyframe

@Suppress("UNCHECKED_CAST")
class BannerData(keyframes: List<Any?>) : PathKeyframeAnimation(keyframes as List<Keyframe<PointF>>)
