package app.shield

/** crashguard.CrashGuard under the name these callers import. */
typealias CrashShield = crashguard.CrashGuard
