package androidx.emoji2.text

import java.util.concurrent.ThreadFactory

/** Makes the emoji loader's background threads, each named [name]; kind 0 is that factory. */
class NamedThreadFactory(val name: String, val kind: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, name)
}
