package com.evrinor.kotlin.bignum.integer

/** Four values kept together; the word arithmetic destructures it (larger size, smaller size, minuend, subtrahend). */
data class e_2<A, B, C, D>(val a: A, val b: B, val c: C, val d: D)
