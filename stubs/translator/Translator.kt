// Alias: Lottie's Keyframe under the name the code reads; isConstant is its isStatic (start and end
// values are the same, so nothing moves).
package translator

import com.airbnb.lottie.value.Keyframe

typealias Translator = Keyframe<*>

fun Keyframe<*>.isConstant(): Boolean = isStatic
