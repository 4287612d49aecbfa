package app.common

/** A builder that starts with [first] followed by [second] (thread names: prefix, then "#" and a number). */
fun toStrings(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)
