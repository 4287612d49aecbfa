/*
 * Fixed-capacity stack of reusable objects behind androidx's Pools.Pool: release pushes an
 * instance while room remains, and acquire pops the one released last or returns null when empty.
 * Mode 0 stores whatever is released; any other mode first rejects an instance already held.
 */
package pool

import androidx.core.util.Pools

open class ObjectPool(maxPoolSize: Int, private val mode: Int) : Pools.Pool<Any> {
    /**
     * Slots below size hold pooled instances; slots at or above size are null.
     */
    private val pool: Array<Any?>
    private var size: Int = 0

    /**
     * Both modes require a positive capacity; otherwise IllegalArgumentException is thrown.
     */
    init {
        when (mode) {
            1 -> {
                require(maxPoolSize > 0) { "The max pool size must be > 0" }
                this.pool = arrayOfNulls(maxPoolSize)
            }

            else -> {
                require(maxPoolSize > 0) { "The max pool size must be > 0" }
                this.pool = arrayOfNulls(maxPoolSize)
            }
        }
    }

    override fun acquire(): Any? {
        when(mode) {
            0 -> {
                return if (this.size > 0) {
                    // With size 3, slot 2 is returned and nulled so the pool drops its reference,
                    // leaving size 2.
                    val lastPooledIndex = this.size - 1
                    val instance = this.pool[lastPooledIndex]
                    this.pool[lastPooledIndex] = null
                    this.size = lastPooledIndex
                    instance
                } else {
                    null
                }
            }

            else -> {
                return if (this.size > 0) {
                    val lastPooledIndex = this.size - 1
                    val instance = this.pool[lastPooledIndex]
                    this.pool[lastPooledIndex] = null
                    this.size--
                    instance
                } else {
                    null
                }
            }
        }
    }

    override fun release(instance: Any): Boolean {
        when(mode) {
            0 -> {
                // When full the instance is not stored, and false tells the caller it was not
                // kept.
                return if (this.size < this.pool.size) {
                    this.pool[this.size] = instance
                    this.size++
                    true
                } else {
                    false
                }
            }

            else -> {
                // Duplicates are found by identity (===), so an equal but distinct object is
                // accepted; each check scans all held slots.
                check(!this.isInPool(instance)) { "Already in the pool!" }

                if (this.size < this.pool.size) {
                    this.pool[this.size] = instance
                    this.size++
                    return true
                } else {
                    return false
                }
            }
        }
    }

    private fun isInPool(instance: Any): Boolean {
        for (i in 0 until this.size) {
            if (this.pool[i] === instance) {
                return true
            }
        }

        return false
    }
}
