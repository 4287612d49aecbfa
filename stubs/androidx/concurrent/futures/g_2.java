// Stand-in: concurrent-futures' waiter node of AbstractResolvableFuture. Only a type in the abstract signatures of app.util.ToastAndJsonUtils; nothing calls it.
package androidx.concurrent.futures;

public class g_2 {
}
