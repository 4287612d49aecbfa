package androidx.room

import androidx.sqlite.db.SupportSQLiteStatement

import java.util.concurrent.atomic.AtomicBoolean

/**
 * SQLiteStatement that takes care of ensuring a statement is only used from one place at
 * a given time.
 *
 * When a [SharedSQLiteStatement] is created, it does not create the underlying
 * statement;
 * instead, it lazily creates it on demand when [acquire]
 * is first called. Similarly, if the statement is acquired by another caller while it is in
 * use, [SharedSQLiteStatement] creates another instance.
 */
abstract class SharedSQLiteStatement(database: RoomDatabase) {
  private val database : RoomDatabase
  private val lock = AtomicBoolean(false)
  //只会初始化一次,乐观锁,配合acquire使用
  private val stmt: SupportSQLiteStatement by lazy {
    database.compileStatement(createQuery())
  }

  init {
    this.database = database
  }

  /**
   * Create the query text.
   *
   * @return text representing the entire query.
   */
  abstract fun createQuery(): String

  //空闲时返回缓存的statement,否则新建一个
  open fun acquire(): SupportSQLiteStatement {
    // Checked on every acquire, before the lock is touched.
    assertNotMainThread()
    // Only one holder at a time gets the cached statement. Callers arriving while it is held each
    // get a freshly compiled one.
    return if (lock.compareAndSet(false, true)) {
      stmt
    } else {
      database.compileStatement(createQuery())
    }
  }

  open fun assertNotMainThread() {
    database.assertNotMainThread()
  }

  /**
   * Call this when you are done with the statement.
   *
   * @param statement The statement to return.
   */
  open fun release(statement: SupportSQLiteStatement) {
    // This is an identity check, so releasing an extra statement leaves the lock held.
    if (statement === stmt) {
      lock.set(false)
    }
  }
}
