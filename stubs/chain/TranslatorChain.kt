// Stand-in for Lottie's animatable value (AnimatableValue) under the names the code implements: its
// keyframes, whether it is one static keyframe, and the keyframe animation it creates.
package chain

import engine.Engine

interface TranslatorChain {
    fun createEngine(): Engine

    fun getTranslators(): List<Any?>?

    fun isSingleTranslator(): Boolean
}
