package auth

/** AuthenticationDialogs under the name these callers import. */
typealias AuthenticationStarter = AuthenticationDialogs
