package app.upload

import android.content.Context

/**
 * The local event log: DelegatingRunnable's case 6 appends each event code with its params to
 * FileNames.eventLogFileName in this context's external cache directory (no log without a context).
 */
class EventLogger(@JvmField val context: Context?)
