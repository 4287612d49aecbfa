package randomrange

import java.util.Random

/**
 * Container for random numbers.
 */
class RandomDoubles(
    @JvmField val random: Random
) {
    /**
     * Both values start at zero and both overrides start null.
     */
    @JvmField
    var doubleValue: Double = 0.0

    @JvmField
    var doubleOverride: Double? = null

    @JvmField
    var floatValue: Float = 0f

    @JvmField
    var floatOverride: Float? = null

    /** A random value from doubleValue up to doubleOverride; doubleValue itself when no override is set. */
    fun next(): Double {
        val max = doubleOverride ?: return doubleValue
        return doubleValue + random.nextDouble() * (max - doubleValue)
    }
}
