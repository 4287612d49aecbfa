// Stand-in: concurrent-futures' AbstractResolvableFuture (the future an atomic helper updates). Only a type in the abstract signatures of app.util.ToastAndJsonUtils; nothing calls it.
package androidx.concurrent.futures;

public class h_2 {
}
