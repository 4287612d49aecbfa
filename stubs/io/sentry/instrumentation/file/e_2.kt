// Sentry's traced file output stream (SentryFileOutputStream) under the short name the code uses:
// every write goes to the wrapped stream c (no file I/O spans are recorded here).
package io.sentry.instrumentation.file

import java.io.OutputStream

open class e_2(@JvmField val c: OutputStream) : OutputStream() {
    override fun write(b: Int) = c.write(b)

    override fun write(b: ByteArray, off: Int, len: Int) = c.write(b, off, len)

    override fun flush() = c.flush()

    override fun close() = c.close()
}
