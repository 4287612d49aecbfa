// Stand-in: work-runtime's waiter node of AbstractFuture. Only a type in the abstract signatures of app.util.ToastAndJsonUtils; nothing calls it.
package androidx.work.impl.utils.futures;

public class g_2 {
}
