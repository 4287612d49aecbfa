// Alias: Glide's entry points under the short names the code calls. b(context) is the request-manager
// retriever (c(context) / d(fragment) get a manager from it); e(context) and f(view) are Glide.with.
// Managers come back wrapped in n_2.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.manager.RequestManagerRetriever;

public final class c_2 {
    private final RequestManagerRetriever retriever;

    private c_2(RequestManagerRetriever retriever) {
        this.retriever = retriever;
    }

    public static c_2 b(Context context) {
        return new c_2(Glide.get(context).getRequestManagerRetriever());
    }

    public n_2 c(Context context) {
        return new n_2(retriever.get(context));
    }

    public n_2 d(Fragment fragment) {
        return new n_2(retriever.get(fragment));
    }

    public static n_2 e(Context context) {
        return new n_2(Glide.with(context));
    }

    public static n_2 f(View view) {
        return new n_2(Glide.with(view));
    }
}
