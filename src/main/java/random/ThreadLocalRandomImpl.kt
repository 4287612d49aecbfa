/*
 * Adapts ThreadLocalRandom to Kotlin's Random. Every call fetches the calling thread's generator
 * instead of storing one, so each thread draws from its own generator. The file-level suppression
 * is what allows extending the internal AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

internal class ThreadLocalRandomImpl() : AbstractPlatformRandom() {
    override val impl: Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

    // The argument is ignored.
    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Int) : this()
}
