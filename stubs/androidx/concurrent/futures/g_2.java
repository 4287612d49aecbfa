// Stand-in: concurrent-futures' waiter node of AbstractResolvableFuture. Only a type in the abstract signatures of app.util2.ToastAndJsonUtils; nothing calls it.
package androidx.concurrent.futures;

public class g_2 {
}
