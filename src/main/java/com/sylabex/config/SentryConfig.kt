/*
 * Configures Sentry and filters what it sends. configure sets the environment, the release, 10%
 * trace sampling, and native, tombstone and ANR reporting, then installs a new SentryConfig as the
 * beforeSend callback. execute drops events that carry SentryHttpClientException. For other events
 * with exceptions, it uploads that day's log, or for fatal ones saves the date in MMKV under
 * sentry_pending_crash_log_date. onComplete passes a finished Task to FirebaseConfigFetcher.
 */
package com.sylabex.config

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.ofo.util.LogUtils
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import java.util.Date

class SentryConfig : OnCompleteListener<Any>, SentryOptions.BeforeSendCallback, Sentry.OptionsConfiguration<SentryOptions> {

    // --- Sentry Callbacks ---
    // beforeSend: drops events caused by the SDK failing to reach the Sentry server.
    override fun execute(event: SentryEvent, hint: Hint): SentryEvent? {
        val time = DateFormats.DATE_FORMAT
        val eventId = event.eventId
        val level = event.level
        val env = event.environment
        val exceptionList = event.exceptions

        LogUtils.writeLog(Log.DEBUG, 2, "SentryConfig", "beforeSend: eventId=$eventId, level=$level, env=$env, exceptions=${exceptionList?.size}")

        // Check if this event contains a SentryHttpClientException (SDK failing to reach Sentry server)
        val sdkHttpFailure = exceptionList?.any { it.type == "SentryHttpClientException" }
        // sdkHttpFailure is null when the event has no exception list, and null == true is false,
        // so such events pass on.
        if (sdkHttpFailure == true) {
            LogUtils.logError("SentryConfig", "SentryHttpClientException DROPPED (SDK can't reach server!): ${exceptionList?.firstOrNull { it.type == "SentryHttpClientException" }?.value}")
            // Returning null from beforeSend makes Sentry discard the event.
            return null
        }

        // Upload the log of the event's date, or keep the date for a fatal crash
        if (!exceptionList.isNullOrEmpty()) {
            val eventTime: Date? = event.timestamp
            // A missing timestamp falls back to the current date, formatted the same way.
            val dateStr = eventTime?.let { DateFormats.DATE_FORMAT.format(it) } ?: DateFormats.DATE_FORMAT.format(Date())
            if (event.level == SentryLevel.FATAL) {
                com.tencent.mmkv.MMKV.defaultMMKV().putString("sentry_pending_crash_log_date", dateStr)
            } else {
                LogUtils.uploadLogByDate(dateStr)
            }
        }
        return event
    }

    override fun configure(options: SentryOptions) {
        val dsn = (options as SentryAndroidOptions).dsn
        val time = DateFormats.DATE_FORMAT
        LogUtils.logMessages("SentryConfig", arrayOf("Sentry DSN from options: $dsn"), 2)
        options.environment = if (EnvironmentUtils.isFormalEnv()) "production" else "development"
        options.release = "2.2.0"
        // 0.1 samples about one transaction in ten for performance tracing.
        options.tracesSampleRate = 0.1
        options.isEnableNdk = true
        options.isEnableScopeSync = true
        options.setTombstoneEnabled(true)
        options.setReportHistoricalTombstones(true)
        options.isAttachAnrThreadDump = true
        options.setReportHistoricalAnrs(true)

        // Install the callback that filters Sentry events
        options.setBeforeSend(SentryConfig())
        LogUtils.logMessages("SentryConfig", arrayOf("Sentry init complete, env=${options.environment}, dsn=${options.dsn}"), 2)
    }

    override fun onComplete(task: Task<Any>) {
        FirebaseConfigFetcher.onFetchComplete(task)
    }
}
