// Firebase Messaging's pending service request under the name the code uses: the intent being
// handled (a) and the task that completes once it has been handled (b).
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class D_2 {
    public final Intent a;
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();

    public D_2(Intent intent) {
        this.a = intent;
    }
}
