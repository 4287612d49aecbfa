// Alias: WorkManager's ListenableWorker.Result.Retry under the short name the code uses.
package androidx.work

typealias k_2 = ListenableWorker.Result.Retry
