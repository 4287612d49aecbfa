/*
 * Bundles a LongArray with a boolean sign and gives the pair equality, hashing and a text form
 * built around the array's printed contents.
 */
package util.unsigned

import androidx.core.app.k_2
import java.util.Arrays

class SignedULongArray(@JvmField val unsignedValue: LongArray, @JvmField val sign: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SignedULongArray) {
            return false
        }
        // The storage arrays are compared by reference.
        if (unsignedValue != other.unsignedValue) {
            return false
        }
        return sign == other.sign
    }

    override fun hashCode(): Int {
        // Array contents [1] hash to 32, so with sign set the result is 32 × 31 + 1 = 993.
        return Arrays.hashCode(unsignedValue) * 31 + (if (sign) 1 else 0)
    }

    override fun toString(): String {
        return k_2.s(
            StringBuilder("SignedULongArray(unsignedValue=")
                .append("ULongArray(storage=" + Arrays.toString(unsignedValue) + ")").append(", sign="),
            sign,
            ')',
        )
    }
}
