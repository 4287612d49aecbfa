// Stand-in: concurrent-futures' listener node of AbstractResolvableFuture. Only a type in the abstract signatures of app.util.ToastAndJsonUtils; nothing calls it.
package androidx.concurrent.futures;

public class c_2 {
}
