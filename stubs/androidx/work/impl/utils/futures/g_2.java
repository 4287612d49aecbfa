// Stand-in: work-runtime's waiter node of AbstractFuture. Only a type in the abstract signatures of app.util2.ToastAndJsonUtils; nothing calls it.
package androidx.work.impl.utils.futures;

public class g_2 {
}
