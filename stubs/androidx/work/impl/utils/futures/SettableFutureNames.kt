// WorkManager's SettableFuture under the short member names the code calls: i sets the value,
// k completes it from another future.
package androidx.work.impl.utils.futures

import com.google.common.util.concurrent.ListenableFuture

fun <V> SettableFuture<V>.i(value: V): Boolean = set(value)
fun <V> SettableFuture<V>.k(future: ListenableFuture<out V>): Boolean = setFuture(future)
