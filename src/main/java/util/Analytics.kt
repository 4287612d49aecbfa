package util

/** String joining of analytics.Analytics, for Java callers. */
object Analytics {
    @JvmStatic
    fun concat(vararg parts: Any?): String = analytics.Analytics.concat(*parts)
}
