// Stand-in: work-runtime's AbstractFuture (the future an atomic helper updates). Only a type in the abstract signatures of app.util.ToastAndJsonUtils; nothing calls it.
package androidx.work.impl.utils.futures;

public class h_2 {
}
