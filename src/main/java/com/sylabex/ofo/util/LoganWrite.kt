/*
 * Writes a tagged message to Logan and discards any exception it throws.
 */
package com.sylabex.ofo.util

inline fun loganWrite(tag: String, msg: String, logType: Int) {
    try {
        com.dianping.logan.Logan.c(logType, "tag: $tag, content: $msg")
    } catch (e: Exception) {
    }
}
