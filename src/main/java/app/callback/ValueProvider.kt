package app.callback

import io.rong.imlib.common.UniqueIdUtils
import io.sentry.android.core.internal.util.CpuInfoUtils
import java.net.InetAddress
import java.util.concurrent.Callable

/**
 * Callable whose produced value is chosen by [kind].
 */
class ValueProvider(val kind: Int) : Callable<Any?> {
    /**
     * Kinds 3 and 4 return null, and any kind other than 0 through 5 uses CpuInfoUtils' readMaxFrequencies(). Kind 2 can
     * throw UnknownHostException.
     */
    override fun call(): Any? = when (kind) {
        0 -> AppContextProvider.applicationContext.cacheDir
        1 -> UniqueIdUtils.a()
        2 -> InetAddress.getLocalHost()
        3 -> null
        4 -> null
        5 -> ArrayList<Any?>()
        else -> CpuInfoUtils.getInstance().readMaxFrequencies()
    }
}
