// Sentry Android's CPU info reader (CpuInfoUtils) under the short names the code's merged Callable
// calls: c is the shared reader, c.a() reads the CPUs' max frequencies (MHz, one per core).
package io.sentry.android.core.internal.util

object e_2 {
    class Reader {
        fun a(): List<Int> = CpuInfoUtils.getInstance().readMaxFrequencies()
    }

    @JvmField
    val c = Reader()
}
