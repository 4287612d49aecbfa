// Stand-in for Retrofit's internal call that hands a delegate call's results to the callback on a
// callback executor (package-private in Retrofit): c is that executor, d the delegate call. A result
// that arrives after the call was cancelled reaches the callback as a failure, IOException("Canceled").
package retrofit2

import java.io.IOException
import java.util.concurrent.Executor
import okhttp3.Request
import okio.Timeout

class p_2(@JvmField val c: Executor, @JvmField val d: Call<Any?>) : Call<Any?> {
    override fun enqueue(callback: Callback<Any?>) {
        d.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                c.execute {
                    if (d.isCanceled) {
                        callback.onFailure(this@p_2, IOException("Canceled"))
                    } else {
                        callback.onResponse(this@p_2, response)
                    }
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                c.execute { callback.onFailure(this@p_2, t) }
            }
        })
    }

    override fun execute(): Response<Any?> = d.execute()

    override fun isExecuted(): Boolean = d.isExecuted

    override fun cancel() = d.cancel()

    override fun isCanceled(): Boolean = d.isCanceled

    override fun clone(): Call<Any?> = p_2(c, d.clone())

    override fun request(): Request = d.request()

    override fun timeout(): Timeout = d.timeout()
}
