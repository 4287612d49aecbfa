package io.sentry.clientreport

/** Sentry's package-private client report key (a discard reason and a data category), for the app's own counter table. */
object ClientReportKeys {
    @JvmStatic
    fun of(reason: String, category: String): Any = ClientReportKey(reason, category)
}
