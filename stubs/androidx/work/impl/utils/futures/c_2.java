// Stand-in: work-runtime's listener node of AbstractFuture. Only a type in the abstract signatures of app.util.ToastAndJsonUtils; nothing calls it.
package androidx.work.impl.utils.futures;

public class c_2 {
}
