/*
 * Provides unsigned arbitrary-size integer helpers over IntArray magnitudes stored least
 * significant word first, with each word read as an unsigned 32 bit value. The bit length function
 * a and the left shift h rely on the leading-zero counter f. The comparison b uses d to skip high
 * zero words before comparing word by word. The subtraction e trims both inputs with g and uses b
 * to pick the larger one. Zero results from g, e and i come back as empty arrays, so callers must
 * treat an empty array as zero.
 */
package com.evrinor.kotlin.bignum.integer.base32

object a {
    /** The four values e() picks in one step: the two sizes and the two magnitudes. */
    private data class Quadruple<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)

    /**
     * Shared zero-length array that g returns for zero input. Its size 0 means no caller can write
     * into it.
     */
    val a = IntArray(0)

    /**
     * Lower words count 32 bits each, and the top word adds 32 minus its leading zeros, so [5]
     * gives 0 + (32 - 29) = 3. The top word is expected to be nonzero, since [1, 0] gives 32.
     */
    fun a(value: IntArray): Int {
        if (value.isEmpty()) return 0
        val topWord = value[value.size - 1]
        val bitLengthForTopWord = 32 - f(topWord)
        return (value.size - 1) * 32 + bitLengthForTopWord
    }


    /**
     * Returns 1, 0 or -1 by unsigned magnitude, so arrays that differ only in high zero words
     * compare equal. The counts of significant words decide first.
     */
    fun b(first: IntArray, second: IntArray): Int {
        val ts = d(first)
        val os = d(second)
        val tl = first.size - ts
        val ol = second.size - os
        if (tl > ol) {
            return 1
        }
        if (ol > tl) {
            return -1
        }
        var i = tl - 1

        // Words are compared as unsigned values, from the most significant one down
        var equal = true
        var greater = false
        while (i >= 0) {
            // Flipping the sign bit maps unsigned order onto signed order, so 0xFFFFFFFF ranks
            // above 1.
            if (Integer.compare(first[i] xor Integer.MIN_VALUE, second[i] xor Integer.MIN_VALUE) > 0) {
                equal = false
                greater = true
                break
            }
            if (Integer.compare(first[i] xor Integer.MIN_VALUE, second[i] xor Integer.MIN_VALUE) < 0) {
                equal = false
                greater = false
                break
            }
            --i
        }
        if (equal) {
            return 0
        }
        if (greater) {
            return 1
        }
        return -1
    }

    fun c(receiver: IntArray, other: IntArray): Int {
        return b(receiver, other)
    }

    /**
     * Counts high-order zero words. An array of size 0 gives 0, and an all-zero array of any other
     * size gives its full size.
     */
    fun d(bigInteger: IntArray): Int {
        var high = bigInteger.size - 1
        if (high < 0) {
            return 0
        }
        while (bigInteger[high] == 0 && high > 0) {
            --high
        }
        var bw = bigInteger[high]
        if (bw == 0) {
            --high
        }
        return bigInteger.size - high - 1
    }


    /**
     * Returns the absolute difference of the two magnitudes. Equal inputs give an empty array.
     */
    fun e(receiver: IntArray, other: IntArray): IntArray {
        val trimmedTo = g(receiver)
        val trimmedSubtrahend = g(other)
        val (larger, smaller, toBeSubtracted, subtractor) = if (b(trimmedTo, trimmedSubtrahend) == 1) {
            Quadruple(trimmedTo.size, trimmedSubtrahend.size, trimmedTo, trimmedSubtrahend)
        } else {
            Quadruple(trimmedSubtrahend.size, trimmedTo.size, trimmedSubtrahend, trimmedTo)
        }
        val result = IntArray(larger + 1)
        var borrow = 0L
        var i = 0

        while (i < smaller) {
            if (i >= toBeSubtracted.size) {
                println("Breakpoint")
            }
            if (i >= subtractor.size) {
                println("Breakpoint")
            }
            // The difference of two unsigned words minus the borrow lies in -2^32..2^32-1, and its
            // low 32 bits are the result word.
            borrow = toBeSubtracted[i].toUInt().toLong() - subtractor[i].toUInt().toLong() - borrow
            result[i] = borrow.toInt()
            // Infix calls group left to right, so this keeps only bit 32. That bit is set exactly
            // when the difference went negative, so 0 - 1 gives a borrow of 1.
            borrow = borrow and (1L shl 32) ushr 32
            i++
        }
        // Example: [0, 1] minus [1] leaves word 0 = 0xFFFFFFFF with borrow 1, and here 1 - 1 gives
        // 0. Because the larger value is at least the smaller, the borrow clears before the words
        // run out.
        while (borrow != 0L) {
            borrow =  toBeSubtracted[i].toUInt().toLong() - borrow
            result[i] = borrow.toInt()
            i++
            borrow = borrow and (1L shl 32) ushr 32
        }
        while (i < larger) {
            val increased = toBeSubtracted[i].toUInt().toLong()
            result[i] = increased.toInt()
            i++
        }


        // Keeps the words up to the last nonzero one, so [0xFFFFFFFF, 0, 0] becomes [0xFFFFFFFF].
        if (result.filter { it == 0 }.isNotEmpty()) {
            val resultLength = result.indexOfLast {
                it != 0
            }
            return result.copyOfRange(0, resultLength + 1)
        } else {
            return a
        }
    }

    /**
     * Counts leading zero bits by narrowing a window of 16, 8, 4 and then 2 bits. A value of 0
     * gives 32 and 1 gives 31; 5 gives 29, because the 2-bit step sets n to 30 and leaves i = 1.
     */
    fun f(value: Int): Int {
        var i = value
        var n = 32
        var y = i ushr 16
        if (y != 0) {
            n -= 16
            i = y
        }
        y = i ushr 8
        if (y != 0) {
            n -= 8
            i = y
        }
        y = i ushr 4
        if (y != 0) {
            n -= 4
            i = y
        }
        y = i ushr 2
        if (y != 0) {
            n -= 2
            i = y
        }
        y = i ushr 1
        if (y != 0) {
            return n - 2
        }
        return n - i
    }

    /**
     * Drops high zero words into a fresh copy. Empty and all-zero input give the shared array a.
     */
    fun g(
        bigInteger: IntArray
    ): IntArray {
        var high = bigInteger.size - 1
        while (high >= 0 && bigInteger[high] == 0) {
            --high
        }
        ++high
        if (high == -1 || high == 0) {
            return a
        }
        return bigInteger.copyOfRange(0, high)
    }

    /**
     * Shifts left by i bits into a new array, returning the input itself when it is empty or i is
     * 0. An extra top word is added only when the partial shift exceeds the top word's leading
     * zeros. For example, [0x80000000] shifted by 1 gives [0, 1].
     */
    fun h(
        i: Int,
        operx: IntArray
    ): IntArray {
        var oper = operx
        if (oper.isEmpty() || i == 0) {
            return oper
        }
        val wholeBits = i
        val oldLen = oper.size
        val topWord = oper[oper.size - 1]
        val numberOfLeadingZeros = f(topWord)

        val wholeWords = wholeBits / Int.SIZE_BITS
        val remainingBits = wholeBits % Int.SIZE_BITS


        var newWordsRequiredForRemainingBits = 0
        if (remainingBits > numberOfLeadingZeros) {
            newWordsRequiredForRemainingBits = 1
        }
        val newWordsOverallNeeded = wholeWords + newWordsRequiredForRemainingBits

        if (remainingBits == 0) {
            val newOper = IntArray(oper.size + newWordsOverallNeeded)
            for (i in 0 until newOper.size) {
                newOper[i] = if (i >= 0 && i < wholeWords) {
                    0
                } else {
                    val oldPos = i - wholeWords
                    val newWord = oper[oldPos]
                    newWord
                }
            }
            oper = newOper
        } else {
            val shiftedOper = IntArray(oper.size + newWordsOverallNeeded)
            for (i in 0 until shiftedOper.size) {
                val shiftedValue = if (i >= 0 && i < wholeWords) {
                    0  //Number is extended by <shiftBits/32> places to facilitate shifting operation
                } else if (i == wholeWords) {
                    //Special case so we don't access out of bounds
                    val currentWord = oper[i - wholeWords]
                    currentWord shl remainingBits
                } else if (i < oldLen + wholeWords && wholeWords + 1 <= i) {
                    //Main loop
                    val currentWord = oper[i - wholeWords]
                    val decrementedWord = oper[i - wholeWords - 1]
                    (currentWord shl remainingBits) or (decrementedWord ushr (Int.SIZE_BITS - remainingBits))
                } else if (i == oldLen + newWordsOverallNeeded - 1) {
                    //Last edge case to pick the carry after shift, we use fact that original integer array is shorter than shifted
                    val currentWord = oper[i - newWordsOverallNeeded]
                    // The extra top word holds the bits pushed out of the original top word.
                    currentWord ushr (Int.SIZE_BITS - remainingBits)
                } else {
                    throw RuntimeException("Invalid case $i")
                }
                shiftedOper[i] = shiftedValue
            }

            oper = shiftedOper
        }
        return oper
    }



    /**
     * Multiplies y by the unsigned word i and trims the result with g. For example, [0xFFFFFFFF]
     * times 2 gives u = 0x1FFFFFFFE, so word 0 is 0xFFFFFFFE and word 1 is 1.
     */
    fun i(i: Int, y: IntArray): IntArray {
        val result = IntArray(y.size + 1)
        // Multiplies every word by the single word as unsigned 64 bit values,
        // adding the low half into the current word and carrying the high half into the next
        y.forEachIndexed { index, word ->
            val u =
                (word.toUInt().toULong() * i.toUInt().toULong()).toULong()
            val t = result[index].toUInt().toULong() + (u and UInt.MAX_VALUE.toULong())
            result[index] = (t and UInt.MAX_VALUE.toULong()).toInt()
            // Assigning here is correct because index + 1 is still zero before this step.
            result[index + 1] = (t shr Int.SIZE_BITS).toInt() + (u shr Int.SIZE_BITS).toInt()
        }
        return g(result)
    }
}
