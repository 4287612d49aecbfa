package randomrange

import java.util.Random

/**
 * Container for random numbers.
 */
class RandomFloats(
    @JvmField val random: Random
) {
    /**
     * Both values start at zero and both overrides start null.
     */
    @JvmField
    var firstValue: Float = 0f

    @JvmField
    var firstOverride: Float? = null

    @JvmField
    var secondValue: Float = 0f

    @JvmField
    var secondOverride: Float? = null

    /** A random value from firstValue up to firstOverride; firstValue itself when no override is set. */
    fun next(): Float {
        val max = firstOverride ?: return firstValue
        return firstValue + random.nextFloat() * (max - firstValue)
    }
}
