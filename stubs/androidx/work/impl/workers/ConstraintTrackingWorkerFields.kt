// WorkManager's ConstraintTrackingWorker state under the short names the code reads (the fields are
// package-private in the library, so they are read from its package): d the lock, e whether the
// constraints are unmet, f the worker's result future.
package androidx.work.impl.workers

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

val ConstraintTrackingWorker.d: Any get() = mLock
val ConstraintTrackingWorker.e: Boolean get() = mAreConstraintsUnmet
val ConstraintTrackingWorker.f: SettableFuture<ListenableWorker.Result> get() = mFuture
