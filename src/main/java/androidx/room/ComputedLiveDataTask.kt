/*
 * Carries out the two jobs of a ComputedLiveData. Code 0 registers the table observer once, then
 * computes and posts values while a recompute is pending. Code 1 marks a recompute pending and
 * schedules code 0.
 */
package androidx.room

class ComputedLiveDataTask<T>(val d:ComputedLiveData<T>, val c:Int) : Runnable {
  override fun run() {
    when(c) {
      0 -> {
        // register the observer once, then recompute while invalidations are pending
        if (d.s.compareAndSet(false, true)) {
          val invalidationTracker = d.l.invalidationTracker
          val invalidatedTableIds = d.p
          invalidationTracker.addWeakObserver(invalidatedTableIds)
        }
        while (true) {
          val computing = d.r
          // If another run holds the computing flag, this one exits; that run's recheck at the end
          // picks up the pending flag.
          if (!computing.compareAndSet(false, true)) {
            break
          }
          var compute:Boolean
          var value: T?
          value = null
          compute = false
          val computePending = d.q
          try {
            // Repeats while q is set again during call(), so only the last value is posted.
            while (computePending.compareAndSet(true, false)) {
              value = try {
                d.o.call()
              } catch (exception: Exception) {
                throw RuntimeException("Exception while computing database live data.", exception)
              }
              compute = true
            }
            if (compute) {
              d.postValue(value)
            }
          } catch (throwable: Throwable) {
            // The flag is cleared before rethrowing, so later runs are not shut out.
            computing.set(false)
            throw throwable
          }
          computing.set(false)
          // A pending flag set after the inner loop ended but before r was released sends the loop
          // round again.
          if (!compute || !computePending.get()) {
            break
          }
        }
      }
      else -> {
        val hasActiveObservers = d.hasActiveObservers()
        // mark a recompute as pending and schedule it while observed
        if (!(!d.q.compareAndSet(false, true) || !hasActiveObservers)) {
          val database = d.l
          (if (d.n) {
            database.transactionExecutor
          } else {
            database.queryExecutor
          }).execute(d.t)
        }
      }
    }
  }
}
