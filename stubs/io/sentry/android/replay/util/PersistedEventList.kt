// Stand-in for Sentry replay's persistable event list (a Kotlin-internal class of sentry-android-replay
// 8.60): the replay's rrweb events in order, and a(list, recording, cache), which writes a recording
// of them, serialized with the options' serializer, to the file named by the list's property in dir
// (the replay cache's directory; cache is the replay the recording belongs to). No dir, no file.
package io.sentry.android.replay.util

import io.sentry.ReplayRecording
import io.sentry.SentryOptions
import io.sentry.android.replay.ReplayCache
import io.sentry.rrweb.RRWebEvent
import java.io.File
import java.io.StringWriter
import java.util.concurrent.ConcurrentLinkedDeque

class PersistedEventList(
    @JvmField val propertyName: String,
    @JvmField val options: SentryOptions,
    @JvmField val dir: File?
) : ConcurrentLinkedDeque<RRWebEvent>() {

    companion object {
        @JvmStatic
        fun a(list: PersistedEventList, recording: ReplayRecording, cache: ReplayCache?) {
            val dir = list.dir ?: return
            val out = StringWriter()
            list.options.serializer.serialize(recording, out)
            File(dir, list.propertyName).writeText(out.toString())
        }
    }
}
